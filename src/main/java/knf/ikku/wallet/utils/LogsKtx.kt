/*
 * Sends three Firebase Analytics events: coins earned from rewards, coins spent and coin packs
 * bought. Each one fetches the analytics instance from the held application context, so
 * ContextHolder must be set before any call.
 */
package knf.ikku.wallet.utils

import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import knf.ikku.wallet.models.RewardEntry
import knf.ikku.wallet.models.TransactionEntry

fun logReward(entry: RewardEntry) {
    FirebaseAnalytics.getInstance(getAppContext()).logEvent("earn_virtual_currency",
        Bundle().apply {
            putString("virtual_currency_name", "Coins")
            putInt("value", entry.amount)
        })
}

fun logBuy(entry: TransactionEntry) {
    FirebaseAnalytics.getInstance(getAppContext()).logEvent("spend_virtual_currency",
        Bundle().apply {
            putString("item_name", entry.reason)
            putString("virtual_currency_name", "Coins")
            putInt("value", entry.amount)
        })
}

fun logPurchase(purchase: Purchase) {
    FirebaseAnalytics.getInstance(getAppContext()).logEvent("coins_purchase",
        Bundle().apply {
            // The quantity is the number after "coins" in the product id, so "knf.ikku.sku.coins3"
            // logs 3, the pack index rather than its coin amount; a non-numeric suffix makes toInt
            // throw.
            putInt("quantity", purchase.products.first().substringAfter("coins").toInt())
            putString("currency", "USD")
            putString("product_id", purchase.products.first())
        })
}
