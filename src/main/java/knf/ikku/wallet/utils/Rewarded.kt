/*
 * Wraps an AppLovin MAX rewarded ad for one ad unit id and keeps it loaded: it starts loading on
 * construction, reloads after each close, and retries one second after each failed load. show
 * stores a callback that runs when the shown ad is hidden.
 */
package knf.ikku.wallet.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

data class Rewarded(val activity: Activity, val id: String) {
    private val ad: MaxRewardedAd
    private var isLoading = false
    private var closeCallback: (() -> Unit)? = null

    init {
        ad = MaxRewardedAd.getInstance(id)
        ad.setListener(object : MaxRewardedAdListener {
            override fun onAdHidden(ad: MaxAd) {
                // The next load starts before the caller is notified, so the callback can rely on
                // a fresh ad already being requested.
                this@Rewarded.ad.loadAd()
                closeCallback?.invoke()
            }

            override fun onAdClicked(ad: MaxAd) {
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // The retry is posted to the main looper after 1000 ms and has no limit, so
                // repeated failures keep retrying every second.
                Handler(Looper.getMainLooper()).postDelayed({
                    this@Rewarded.ad.loadAd()
                }, 1000)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            }

            override fun onAdDisplayed(ad: MaxAd) {
            }

            override fun onAdLoaded(ad: MaxAd) {
                isLoading = false
            }
        })
        ad.loadAd()
    }

    fun isLoaded(): Boolean {
        return ad.isReady
    }

    fun show(activity: Activity, callback: () -> Unit) {
        // Only the latest callback is kept and it is not cleared after running.
        closeCallback = callback
        ad.showAd(activity)
    }
}
