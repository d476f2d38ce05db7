// Stand-in for AppLovin MAX's rewarded ad, an ad service not rebuilt here: an ad loads at once, and
// showing it reports displayed, rewarded and hidden to the listener.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor() : MaxAd {
    private var listener: MaxRewardedAdListener? = null

    var isReady = false
        private set

    fun setListener(listener: MaxRewardedAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        isReady = true
        listener?.onAdLoaded(this)
    }

    fun showAd(activity: Activity) {
        if (!isReady) return
        isReady = false
        listener?.apply {
            onAdDisplayed(this@MaxRewardedAd)
            onUserRewarded(this@MaxRewardedAd, object : MaxReward {})
            onAdHidden(this@MaxRewardedAd)
        }
    }

    companion object {
        private val ads = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String) = ads.getOrPut(adUnitId) { MaxRewardedAd() }
    }
}
