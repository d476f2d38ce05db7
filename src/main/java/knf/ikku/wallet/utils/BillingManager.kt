/*
 * Sells coin packs through Google Play Billing and reports each outcome through one stored
 * callback. start connects the client and, once setup succeeds, loads the product details.
 * showBuyDialog lists those products and launches the purchase flow for the tapped one. Play then
 * calls onPurchasesUpdated, which checks each bought purchase against a remote license endpoint,
 * consumes it so it can be bought again, logs it, and passes the product id or an error text to
 * the callback. start must run first, because every other billing call uses the client it creates.
 */
package knf.ikku.wallet.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import knf.ikku.wallet.R
import knf.ikku.wallet.coins.SkuAdapter
import org.json.JSONObject
import java.net.URL

object BillingManager : PurchasesUpdatedListener {

    /**
     * Created only in start; because it is lateinit, any call that reads it before start throws.
     */
    private lateinit var billingClient: BillingClient

    private val skuList = listOf(
        "knf.ikku.sku.coins1",
        "knf.ikku.sku.coins2",
        "knf.ikku.sku.coins3",
        "knf.ikku.sku.coins4",
        "knf.ikku.sku.coins5"
    )
    /**
     * Stays empty until a product query succeeds, so until then showBuyDialog shows an error toast
     * instead of a dialog.
     */
    private var productsList = listOf<ProductDetails>()
    /**
     * On a consumed purchase it receives a product id with true; on a failure it receives a
     * message with false. The default ignores both.
     */
    private var onPurchaseComplete: (String, Boolean) -> Unit = { _, _ -> }

    /**
     * Each call replaces any earlier client and callback. callbackReady fires only when both the
     * setup and the product query return OK; any other result reports nothing.
     */
    fun start(context: Context, callback: (String, Boolean) -> Unit, callbackReady: () -> Unit) {
        onPurchaseComplete = callback
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(callbackReady)
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Asks for all five ids as one-time (INAPP) products in a single request.
     */
    fun querySkuDetails(callback: () -> Unit) {
        val queryParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(skuList.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            })
        }.build()
        billingClient.queryProductDetailsAsync(queryParams) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Sorting by id puts coins1 through coins5 in order, which matches the ascending
                // coin amounts in getNum, so dialog positions follow that order.
                productsList = details.productDetailsList.sortedBy { it.productId }
                callback()
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Verification hits the network, so it runs off the main thread
            doAsyncAlone {
                purchases.forEach {
                    // Only PURCHASED entries are handled; pending or other states fall through
                    // both branches and get no callback.
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED && verifyPurchase(it)) {
                        billingClient.consumeAsync(
                            ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                        ) { result, _ ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                logPurchase(it)
                                // Only the first product id of the purchase is reported.
                                onPurchaseComplete(it.products.first(), true)
                            } else onPurchaseComplete(getString(R.string.error_consuming), false)
                        }
                    } else if (it.purchaseState == Purchase.PurchaseState.PURCHASED)
                        // A purchase that failed verification is neither consumed nor logged, and
                        // it is reported with the same message as a failed consume.
                        onPurchaseComplete(getString(R.string.error_consuming), false)
                }
            }
        } else {
            // A cancelled flow or a null purchase list both end here with only a log entry; the
            // callback is not invoked.
            Log.e("Purchase", "Code: ${result.responseCode}")
        }
    }

    /**
     * Example: "knf.ikku.sku.coins3" gives 30000, while "knf.ikku.sku.coins5" and any id not
     * listed fall to the else branch and give 200000.
     */
    fun getNum(sku: String): Int = when (sku) {
        "knf.ikku.sku.coins1" -> 5000
        "knf.ikku.sku.coins2" -> 12000
        "knf.ikku.sku.coins3" -> 30000
        "knf.ikku.sku.coins4" -> 80000
        else -> 200000
    }

    /**
     * Performs a blocking HTTP read, so it must stay off the main thread. Any failure, including a
     * network error, malformed JSON or a missing isVerified key, counts as not verified.
     */
    private fun verifyPurchase(purchase: Purchase): Boolean = try {
        val response = URL(getToLicenseServer(purchase)).readText()
        Log.e("Billing", "Verify response: $response")
        JSONObject(response).getBoolean("isVerified")
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * getPackageInfo throws when the package is absent, and that is turned into false. It uses the
     * held application context, so ContextHolder must be set first.
     */
    fun isInstalled(name: String): Boolean = try {
        getAppContext().packageManager.getPackageInfo(name, 0)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * Builds a GET URL that carries the order id, purchase time, token, package name and first
     * product id as query parameters, in that order.
     */
    private fun getToLicenseServer(purchase: Purchase): String {
        return StringBuilder("https://license-api.example/checkPurchase")
            .apply {
                append("?orderid=")
                append(purchase.orderId)
                append("&purchasetime=")
                append(purchase.purchaseTime)
                append("&token=")
                append(purchase.purchaseToken)
                append("&package=")
                append(purchase.packageName)
                append("&productid=")
                append(purchase.products.first())
            }.toString()
    }

    fun showBuyDialog(activity: AppCompatActivity) {
        if (productsList.isEmpty()) Toast.makeText(
            activity, R.string.error_products, Toast.LENGTH_SHORT
        ).show()
        else MaterialDialog(activity).show {
            // The adapter is built from productsList, so the tapped position i selects
            // productsList[i] for the billing flow.
            it.items(SkuAdapter(activity, productsList)) { _, i ->
                billingClient.launchBillingFlow(
                    activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productsList[i]).build()
                            )
                        ).build()
                )
            }
        }
    }
}
