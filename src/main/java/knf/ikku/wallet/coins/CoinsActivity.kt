/*
 * Runs the coins screen: a live coin counter, free coins from rewarded video ads and a periodic
 * bonus, coin purchases, language switching and logout. Balance changes reach the screen through
 * FirestoreManager's live data, and every grant goes out through FirestoreManager.reward, whether
 * from a video roll, a bonus, or a purchase reported back by BillingManager. A bottom sheet holds
 * the free-coin options and is shown, hidden and closed by back presses and outside taps. The
 * video button stays disabled until Ads reports a rewarded ad, polled once a second.
 */
package knf.ikku.wallet.coins

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.DynamicColors
import com.google.firebase.auth.FirebaseAuth

import java.text.NumberFormat
import java.util.Locale

import knf.ikku.wallet.MainActivity
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.ActivityCoinsBinding
import knf.ikku.wallet.utils.Ads
import knf.ikku.wallet.utils.BillingManager
import knf.ikku.wallet.utils.ContextHolder
import knf.ikku.wallet.utils.FirestoreManager
import knf.ikku.wallet.utils.MaterialDialog
import knf.ikku.wallet.utils.doOnUI

import kotlin.math.round
import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.telnovia.kotlinstatistics.WeightedDice

class CoinsActivity : LocalizationActivity() {

    /**
     * Resolved with findViewById on first use, so it must not be touched before setContentView;
     * its first use is after that call in onCreate.
     */
    private val sheet by lazy { BottomSheetBehavior.from(findViewById<MaterialCardView>(R.id.bottomSheet)) }
    private val binding by lazy { ActivityCoinsBinding.inflate(layoutInflater) }
    /**
     * Guards the video button against a second tap while an ad is being shown; it is cleared in
     * the showAd callback.
     */
    private var isAdShowing = false

    /**
     * Calls back with true only through Ads.showRewarded's completion, and with false at once,
     * after a toast, when no rewarded ad is loaded.
     */
    private fun showAd(callback: (Boolean) -> Unit) {
        if (Ads.isRewardedAvailable()) {
            Ads.showRewarded(this) {
                callback(true)
            }
        } else {
            Toast.makeText(this, R.string.ad_not_loaded, Toast.LENGTH_SHORT).show()
            callback(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and before any Ads, billing or Firestore call below.
        ContextHolder.setContext(applicationContext)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        DynamicColors.applyToActivityIfAvailable(this)
        Ads.preload(this)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title =
            FirebaseAuth.getInstance().currentUser?.displayName ?: getString(R.string.my_coins)
        BillingManager.start(this, ::onPurchaseCompleted, ::onSkuReady)
        binding.howto.setOnClickListener {
            MaterialDialog(this)
                .show {
                    message(R.string.coins_how_to)
                    positiveButton(R.string.go_to_ikku) {
                        // Opens the app with a fixed package name if BillingManager finds it
                        // installed, otherwise opens a web page.
                        if (BillingManager.isInstalled("knf.ikku")) {
                            startActivity(packageManager.getLaunchIntentForPackage("knf.ikku"))
                        } else {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://coins-app.example/")
                                )
                            )
                        }
                    }
                }
        }
        FirestoreManager.getCoinsLive().observe(this) {
            Log.e("Coins", it.toString())
            // Animates from the number now on screen to the new balance, so text shown as "1,250"
            // is parsed back as 1250 before counting toward the new value.
            val animator = ValueAnimator.ofInt(
                binding.indicatorCoins.text.toString().replace(",", "").toInt(), it
            )
            animator.apply {
                duration = 700
                addUpdateListener {
                    // Negative values turn red and zero or positive ones white; the color is only
                    // set when it differs from the current one.
                    if (it.animatedValue as Int >= 0 && binding.indicatorCoins.currentTextColor != Color.WHITE) {
                        binding.indicatorCoins.setTextColor(Color.WHITE)
                    } else if ((it.animatedValue as Int) < 0 && binding.indicatorCoins.currentTextColor != Color.parseColor(
                            "#C62828"
                        )
                    ) {
                        binding.indicatorCoins.setTextColor(Color.parseColor("#C62828"))
                    }
                    // US grouping always uses commas, which is what lets the replace(",", "")
                    // above parse the text back to an Int.
                    binding.indicatorCoins.text =
                        NumberFormat.getNumberInstance(Locale.US).format(it.animatedValue)
                }
                start()
            }
        }
        binding.pager.adapter = PagerAdapter(this, supportFragmentManager)
        binding.tabs.setupWithViewPager(binding.pager)
        // The sheet starts hidden and is only opened by the free-coins button.
        sheet.state = BottomSheetBehavior.STATE_HIDDEN
        binding.freeCoins.setOnClickListener {
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.buyCoins.setOnClickListener {
            BillingManager.showBuyDialog(this)
        }
        // With forced set, the n coins are shown in a dialog first and the ad is offered from it;
        // otherwise the ad starts at once. In both cases ok() runs whether or not the ad was
        // watched.
        binding.checkWeek.init { n, forced, ok ->
            if (forced) {
                CoinsDialog.show(supportFragmentManager, n) {
                    showAd { didWatch ->
                        ok()
                        if (didWatch) {
                            // Half of n, rounded with ties to even: n = 5 gives 2.5 and a bonus of
                            // 2, n = 7 gives 3.5 and a bonus of 4.
                            val bonus = round(n / 2f).toInt()
                            CoinsDialog.show(supportFragmentManager, bonus)
                            FirestoreManager.reward(
                                bonus,
                                getString(R.string.reason_daily_bonus)
                            )
                            FirestoreManager.setBonusClaimed(true)
                        }
                    }
                }
            } else {
                showAd { didWatch ->
                    ok()
                    // Only the non-forced path checks n; zero or less grants nothing and shows the
                    // no_cheats toast.
                    if (n > 0) {
                        if (didWatch) {
                            val bonus = round(n / 2f).toInt()
                            FirestoreManager.reward(
                                bonus,
                                getString(R.string.reason_daily_bonus)
                            )
                            FirestoreManager.setBonusClaimed(true)
                        }
                    } else {
                        Toast.makeText(
                            this@CoinsActivity,
                            R.string.no_cheats,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        binding.watchVideo.setOnLongClickListener {
            MaterialDialog(this)
                .show {
                    view(R.layout.dialog_probailities)
                    positiveButton(android.R.string.ok)
                }
            true
        }
        // The button is disabled on tap and stays disabled after the ad until enableOnAdLoad's
        // polling sees the next rewarded ad.
        binding.watchVideo.setOnClickListener {
            if (!isAdShowing) {
                isAdShowing = true
                binding.watchVideo.isEnabled = false
                showAd {
                    enableOnAdLoad()
                    isAdShowing = false
                    if (it) {
                        // An amount for each of the six ranges is drawn before the roll (nextInt
                        // excludes its upper bound, so the first range gives 15 to 24), and the
                        // roll picks one of them by the paired weight.
                        val n = WeightedDice(
                            Random.nextInt(15, 25) to .84,
                            Random.nextInt(26, 45) to .14,
                            Random.nextInt(46, 60) to .12,
                            Random.nextInt(61, 100) to .1,
                            Random.nextInt(101, 500) to .01,
                            Random.nextInt(501, 1000) to 0.001
                        ).roll()
                        FirestoreManager.reward(n, getString(R.string.reason_video_ad))
                        CoinsDialog.show(supportFragmentManager, n)
                    }
                }
            }
        }
        // Starts polling at once, so the video button is off until the first ad is ready.
        enableOnAdLoad()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    // When the sheet is not expanded, the callback turns itself off and
                    // re-dispatches, so the default back handling runs instead.
                    isEnabled = false
                    this@CoinsActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /**
     * Runs in lifecycleScope, so the loop ends when the activity is destroyed; it disables the
     * button on each pass and leaves it on only after an ad is seen as available.
     */
    fun enableOnAdLoad() {
        // Polls every second until a rewarded ad is ready
        lifecycleScope.launch {
            while (true) {
                binding.watchVideo.isEnabled = false
                delay(1000)
                if (Ads.isRewardedAvailable()) {
                    binding.watchVideo.isEnabled = true
                    break
                }
            }
        }
    }

    /**
     * A touch that starts outside the expanded sheet closes it and is not passed on. Screen-wide
     * raw coordinates are checked against the sheet's global visible rectangle, so both use the
     * same frame.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = Rect()
                binding.bottomSheet.getGlobalVisibleRect(outRect)
                if (!outRect.contains(it.rawX.toInt(), it.rawY.toInt())) {
                    sheet.state = BottomSheetBehavior.STATE_HIDDEN
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Handed to BillingManager as its purchase callback and run through doOnUI. The reason text
     * takes the number after "coins" in the SKU, so "coins100" gives 100, while the granted amount
     * comes from BillingManager.getNum. A failure shows the SKU string itself in the toast.
     */
    internal fun onPurchaseCompleted(sku: String, success: Boolean) {
        doOnUI {
            if (success) {
                val bought = BillingManager.getNum(sku)
                FirestoreManager.reward(
                    bought,
                    getString(R.string.reason_purchase, sku.substringAfter("coins").toInt())
                )
                CoinsDialog.show(supportFragmentManager, bought)
            } else {
                Toast.makeText(this, sku, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs when BillingManager reports SKUs ready and opens the buy dialog only when the launching
     * intent has openBuy set to true.
     */
    internal fun onSkuReady() {
        if (intent.getBooleanExtra("openBuy", false)) {
            BillingManager.showBuyDialog(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_coins, menu)
        // Checks the item for the current language; for any language other than en or es, no item
        // is checked.
        when (currentLanguage.language) {
            "en" -> menu?.findItem(R.id.lan_en)?.isChecked = true
            "es" -> menu?.findItem(R.id.lan_es)?.isChecked = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logout -> {
                MaterialDialog(this)
                    .show {
                        message(R.string.message_logout)
                        // After signing out, the app goes back to MainActivity and this activity
                        // finishes, so back does not return here.
                        positiveButton(R.string.logout) {
                            FirebaseAuth.getInstance().signOut()
                            startActivity(
                                Intent(
                                    this@CoinsActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                        negativeButton(android.R.string.cancel)
                    }
            }

            R.id.lan_es -> {
                setLanguage("es")
            }

            R.id.lan_en -> {
                setLanguage("en")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * FirestoreManager is told first, before the activity tears down.
     */
    override fun onDestroy() {
        FirestoreManager.onDestroy()
        super.onDestroy()
    }
}
