/*
 * Each test signs a fresh user in, launches CoinsActivity and drives it through views, menus and
 * dialogs. It then reads results back from Firestore and from Robolectric's records of toasts,
 * dialogs and started intents. Suspending FirestoreManager calls run through await, and other
 * asynchronous results through waitFor, so the main looper keeps turning while they finish.
 */
package knf.ikku.wallet

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import knf.ikku.wallet.coins.CoinsActivity
import knf.ikku.wallet.coins.CoinsDialog
import knf.ikku.wallet.coins.RewardsFragment
import knf.ikku.wallet.coins.SkuAdapter
import knf.ikku.wallet.coins.TransactionsFragment
import knf.ikku.wallet.models.RewardEntry
import knf.ikku.wallet.models.TransactionEntry
import knf.ikku.wallet.utils.FirestoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoinsActivityTest {

    /**
     * Fails with a cast error if the newest dialog is not an AppCompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun balanceFollowsTheUsersCoinsAndTurnsRedBelowZero() {
        val uid = signIn()
        val activity = launchCoins()
        assertEquals(FirebaseAuth.getInstance().currentUser!!.displayName, activity.supportActionBar!!.title)
        val indicator = activity.findViewById<TextView>(R.id.indicatorCoins)

        FirestoreManager.reward(1500, "test")
        waitFor { indicator.text == "1,500" }
        assertEquals(Color.WHITE, indicator.currentTextColor)

        // A forced purchase of 2000 against 1500 goes through and leaves 1500 - 2000 = -500, which
        // turns the readout red.
        assertTrue(await { FirestoreManager.buy(2000, "test", true) })
        waitFor { indicator.text == "-500" }
        assertEquals(Color.parseColor("#C62828"), indicator.currentTextColor)
        assertEquals(-500, userField(uid, "coins"))
    }

    @Test
    fun watchingAVideoRewardsTheRolledCoins() {
        val uid = signIn()
        val activity = launchCoins()
        val watch = activity.findViewById<View>(R.id.watchVideo)
        // The button is disabled right after launch and must become enabled on its own.
        assertFalse(watch.isEnabled)
        waitFor { watch.isEnabled }

        watch.performClick()
        waitFor { rewards(uid).isNotEmpty() }
        val reward = rewards(uid).single()
        assertEquals("Video watched", reward.reason)
        // The rolled amount lies between 15 and 999 and counts toward both the balance and the
        // lifetime total.
        assertTrue(reward.amount in 15..999)
        assertEquals(reward.amount, userField(uid, "coins"))
        assertEquals(reward.amount, userField(uid, "coinsTotal"))
        waitFor { activity.supportFragmentManager.findFragmentByTag("coins") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("coins") as CoinsDialog
        // Commas are stripped because the dialog groups thousands.
        assertEquals(reward.amount.toString(), dialog.requireView().findViewById<TextView>(R.id.coinsTotal).text.toString().replace(",", ""))
        // A video reward has no extra action, so the extra coins row stays hidden.
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.extraCoinsLayout).visibility)
    }

    @Test
    fun longPressOnWatchVideoShowsTheChances() {
        signIn()
        val activity = launchCoins()
        activity.findViewById<View>(R.id.watchVideo).performLongClick()
        val shown = texts(latestDialog().window!!.decorView)
        // The chances dialog lists each range of coins with its odds as text; a few of its lines
        // are checked.
        assertTrue(shown.containsAll(listOf(activity.getString(R.string.probability), "15 – 24: 69.36%", "46 – 59: 9.91%", "501 – 999: 0.08%")))
    }

    @Test
    fun buyingOpensThePacksAndAnUnverifiedPurchaseGrantsNothing() {
        val uid = signIn()
        val activity = launchCoins()
        activity.findViewById<View>(R.id.buyCoins).performClick()
        val list = latestDialog().listView
        assertTrue(list.adapter is SkuAdapter)
        assertEquals(5, list.adapter.count)
        val first = list.adapter.getView(0, null, list)
        // Each pack row shows its name, coin count and price. The first row's divider is visible
        // and the last row's is hidden.
        assertEquals(listOf("Pack 1", "5,000", "$0.99USD"), texts(first))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.divider).visibility)
        assertEquals(listOf("Pack 5", "200,000", "$19.99USD"), texts(list.adapter.getView(4, null, list)))
        assertEquals(View.GONE, list.adapter.getView(4, null, list).findViewById<View>(R.id.divider).visibility)

        // The billing flow answers unpaid
        list.performItemClick(first, 0, list.adapter.getItemId(0))
        // Runs the posted billing reply before the purchase is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // A paid purchase goes to the licence check, which refuses it
        BillingClient.deliverPurchase("knf.ikku.sku.coins1")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_consuming) }
        // A refused purchase must leave the balance at 0 and record no reward.
        assertEquals(0, userField(uid, "coins"))
        assertTrue(rewards(uid).isEmpty())
    }

    @Test
    fun openBuyOpensThePacksOnceProductsAreReady() {
        signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CoinsActivity::class.java).putExtra("openBuy", true)
        // setup() alone, with no click, must leave the pack list open.
        Robolectric.buildActivity(CoinsActivity::class.java, intent).setup()
        assertTrue(latestDialog().listView.adapter is SkuAdapter)
    }

    @Test
    fun tabsListRewardsAndTransactionsNewestFirst() {
        val uid = signIn()
        val db = FirebaseFirestore.getInstance()
        // Written straight to Firestore before launch; 2000 is later than 1000, so a newest-first
        // list puts "newer" above "older".
        db.document("usersData/$uid/rewards/1000").set(RewardEntry(1000, 30, "older"))
        db.document("usersData/$uid/rewards/2000").set(RewardEntry(2000, 1500, "newer"))
        val activity = launchCoins()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Rewards", "Transactions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun page(type: Class<*>) = activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        fun rows(page: View): List<List<String>> {
            val recycler = page.findViewById<RecyclerView>(R.id.recycler)
            // Measuring unconstrained and laying out at 1000 × 2000 makes the RecyclerView bind
            // its rows, which findViewHolderForAdapterPosition needs in order to find them.
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            return (0 until recycler.adapter!!.itemCount).map { texts(recycler.findViewHolderForAdapterPosition(it)!!.itemView) }
        }

        val rewardsPage = page(RewardsFragment::class.java)
        val rewardRows = rows(rewardsPage)
        assertEquals(listOf("newer", "older"), rewardRows.map { it[0] })
        // A row's texts are reason, date and amount, so the amount is at index 2.
        assertEquals(" + 1,500", rewardRows[0][2])
        assertEquals(View.GONE, rewardsPage.findViewById<View>(R.id.errorEmpty).visibility)

        // Paging away and back makes the page's view anew in the same fragment
        val transactions = activity.supportFragmentManager.fragments.first { it is TransactionsFragment }
        // Detaching and then attaching destroys and recreates only the view, keeping the fragment
        // and its adapter.
        activity.supportFragmentManager.beginTransaction().detach(transactions).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(transactions).commitNow()
        val transactionsPage = page(TransactionsFragment::class.java)
        // The recreated page must observe again: it shows the empty message, then hides it once a
        // transaction is written.
        waitFor { transactionsPage.findViewById<View>(R.id.errorEmpty).visibility == View.VISIBLE }
        db.document("usersData/$uid/transactions/3000").set(TransactionEntry(3000, 2500, "spent"))
        waitFor { transactionsPage.findViewById<View>(R.id.errorEmpty).visibility == View.GONE }
        assertEquals(" - 2,500", rows(transactionsPage)[0][2])
    }

    @Test
    fun howToOpensTheAppPageWhenTheAppIsMissing() {
        signIn()
        val activity = launchCoins()
        activity.findViewById<View>(R.id.howto).performClick()
        latestDialog().getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // With the app absent, confirming opens the app's web page through a view intent.
        assertEquals("https://coins-app.example/", started.dataString)
    }

    @Test
    fun freeCoinsSheetOpensAndTouchOutsideOrBackHidesIt() {
        signIn()
        val activity = launchCoins()
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottomSheet))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        activity.findViewById<View>(R.id.freeCoins).performClick()
        waitFor { sheet.state == BottomSheetBehavior.STATE_EXPANDED }

        // A touch at (1, 1), outside the sheet, is not consumed and hides the sheet.
        val outside = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        assertFalse(activity.dispatchTouchEvent(outside))
        waitFor { sheet.state == BottomSheetBehavior.STATE_HIDDEN }

        activity.findViewById<View>(R.id.freeCoins).performClick()
        waitFor { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { sheet.state == BottomSheetBehavior.STATE_HIDDEN }
        // The first back press only hides the sheet; the second one finishes the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageMenuSwitchesToSpanishAndTheChoiceLasts() {
        signIn()
        val activity = launchCoins()
        shadowOf(activity).clickMenuItem(R.id.lan_es)
        // A newly launched activity must start in Spanish, so the choice outlives the activity
        // that made it.
        val next = launchCoins()
        assertEquals("es", next.currentLanguage.language)
        assertEquals("Recompensas", next.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.text)
        // The checked menu item must match the saved language.
        assertTrue(shadowOf(next).optionsMenu.findItem(R.id.lan_es).isChecked)
        shadowOf(next).clickMenuItem(R.id.lan_en)
        assertEquals("Rewards", launchCoins().findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.text)
    }

    @Test
    fun logoutSignsOutAndReturnsToLogin() {
        signIn()
        val activity = launchCoins()
        shadowOf(activity).clickMenuItem(R.id.logout)
        latestDialog().getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Confirming logout signs out, starts the login screen and finishes this one.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
