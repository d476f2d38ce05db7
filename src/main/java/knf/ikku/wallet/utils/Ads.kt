/*
 * Keeps one rewarded ad created by preload; the availability check returns false and showing does
 * nothing until preload has run and the ad reports loaded.
 */
package knf.ikku.wallet.utils

import android.app.Activity

object Ads {

    private var rewarded: Rewarded? = null

    fun preload(activity: Activity) {
        rewarded = Rewarded(activity, "YOUR_AD_UNIT_ID")
    }

    fun isRewardedAvailable(): Boolean = rewarded?.isLoaded() == true

    fun showRewarded(activity: Activity, callback: () -> Unit) {
        rewarded?.apply { if (isLoaded()) show(activity, callback) }
    }

}
