// Stand-in for Google Play Billing, a billing service not rebuilt here: it connects, returns product
// details for the asked ids from a small catalogue, and answers every billing flow unpaid. Only a
// test's own call to deliverPurchase hands a paid purchase to the listener.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

class BillingResult internal constructor(val responseCode: Int)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: BillingResult, purchaseToken: String)
}

class QueryProductDetailsResult internal constructor(val productDetailsList: List<ProductDetails>)

class ProductDetails internal constructor(val productId: String, val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?) {
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String, val priceCurrencyCode: String)
}

class Purchase internal constructor(val products: List<String>, val purchaseState: Int, val packageName: String) {
    val orderId = "GPA." + UUID.randomUUID()
    val purchaseToken = UUID.randomUUID().toString()
    val purchaseTime = System.currentTimeMillis()

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(internal val products: List<Product>) {
    class Product private constructor(internal val productId: String) {
        class Builder {
            private var productId = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = this
            fun build() = Product(productId)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var products = listOf<Product>()
        fun setProductList(products: List<Product>) = apply { this.products = products }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder {
            fun setProductDetails(productDetails: ProductDetails) = this
            fun build() = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = this
        fun build() = BillingFlowParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(internal val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val context: Context, private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        /**
         * Unlike Play Billing, whose builder throws when no listener is set or pending purchases
         * are not enabled, this one falls back to a listener that does nothing and ignores the
         * pending-purchase params.
         */
        private var listener = PurchasesUpdatedListener { _, _ -> }
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(context, listener)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        // Setup here always succeeds and a disconnect is never reported; the client is also kept
        // as the one deliverPurchase hands purchases to.
        connected = this
        handler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Product type is ignored: any id in the catalogue below gets a price in US dollars
        // whatever the device locale, and other ids are just left out.
        val details = params.products.mapNotNull { product ->
            catalogue[product.productId]?.let { price ->
                ProductDetails(product.productId, ProductDetails.OneTimePurchaseOfferDetails(
                    NumberFormat.getCurrencyInstance(Locale.US).format(price), "USD"))
            }
        }
        handler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), QueryProductDetailsResult(details)) }
    }

    /** The flow opens, and the buyer leaves it without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        handler.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    /**
     * Any token, even one never bought, is answered OK here, where Play Billing would report an
     * error.
     */
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        handler.post { listener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken) }
    }

    companion object {
        private val catalogue = mapOf(
            "knf.ikku.sku.coins1" to 0.99,
            "knf.ikku.sku.coins2" to 1.99,
            "knf.ikku.sku.coins3" to 4.99,
            "knf.ikku.sku.coins4" to 9.99,
            "knf.ikku.sku.coins5" to 19.99
        )
        private var connected: BillingClient? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests alone: hands a paid purchase of productId to the connected client's listener. */
        fun deliverPurchase(productId: String) {
            connected?.apply {
                val purchase = Purchase(listOf(productId), Purchase.PurchaseState.PURCHASED, context.packageName)
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            }
        }
    }
}
