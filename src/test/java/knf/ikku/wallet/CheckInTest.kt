/*
 * Robolectric tests of the weekly check-in. Each test signs a fresh user in, launches
 * CoinsActivity and taps cards in the layChecks row, then reads back Firestore documents, Prefs
 * and views. Helpers map a Calendar weekday to its slot and expected payout. The wallet.timeServer
 * property points the app at a local time server; two tests swap in their own server. Results are
 * awaited with waitFor because they land only as the main looper runs.
 */
package knf.ikku.wallet

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.round
import knf.ikku.wallet.coins.CoinsActivity
import knf.ikku.wallet.coins.CoinsDialog
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.utils.FirestoreManager
import knf.ikku.wallet.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timeservice.TimeServer

@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    /**
     * Read once when the class is built. Calendar counts Sunday as 1 up to Saturday as 7, so slot
     * 0 is Sunday and Wednesday, 4, is slot 3.
     */
    private val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    private val todayIndex = dayOfWeek - 1
    private val todayAmount = amountOf(dayOfWeek)

    /**
     * Sunday, Wednesday and Saturday pay 110; the other four days pay 90.
     */
    private fun amountOf(day: Int) = if (day in listOf(Calendar.SUNDAY, Calendar.WEDNESDAY, Calendar.SATURDAY)) 110 else 90

    /**
     * Moves today to the slot's weekday within the current week, as the default locale bounds the
     * week, and formats it like stored check dates.
     */
    private fun dateOf(index: Int) = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        .format(Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, index + 1) }.time)

    private fun day(activity: CoinsActivity, index: Int) =
        activity.findViewById<LinearLayout>(R.id.layChecks).getChildAt(index)

    private fun card(day: View) = day.findViewById<MaterialCardView>(R.id.card)

    /**
     * Compares drawables by the resource Robolectric recorded them as made from.
     */
    private fun indicator(day: View) = shadowOf(day.findViewById<ImageView>(R.id.indicator).drawable).createdFromResId

    /**
     * single() also fails the test unless exactly one of the three messages is visible.
     */
    private fun shownMessage(activity: CoinsActivity) =
        listOf(R.id.message_check_in, R.id.message_bonus, R.id.message_tomorrow).single { activity.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Clears the stored last check after launch, then waits until today's card accepts taps.
     */
    private fun openToday(): Pair<CoinsActivity, View> {
        val activity = launchCoins()
        Prefs.lastCheck = 0
        val today = day(activity, todayIndex)
        waitFor { card(today).hasOnClickListeners() }
        return activity to today
    }

    @Test
    fun checkInRewardsTheDaysAmountAndTheDialogsBonusHalfOfIt() {
        val uid = signIn()
        val (activity, today) = openToday()
        assertEquals(R.id.message_check_in, shownMessage(activity))

        card(today).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("coins") != null }
        val check = checks(uid).single()
        assertEquals(dateOf(todayIndex), check.date)
        assertEquals(check.time, Prefs.lastCheck)
        assertEquals(todayAmount, userField(uid, "coins"))
        waitFor { shownMessage(activity) == R.id.message_bonus }
        assertEquals(R.drawable.ic_check, indicator(today))
        assertEquals(Color.parseColor("#F9A825"), card(today).cardBackgroundColor.defaultColor)

        val dialog = (activity.supportFragmentManager.findFragmentByTag("coins") as CoinsDialog).requireView()
        assertEquals(todayAmount.toString(), dialog.findViewById<TextView>(R.id.coinsTotal).text)
        dialog.findViewById<View>(R.id.extraCoinsButton).performClick()
        waitFor { checks(uid).single().isBonusClaimed }
        // The bonus is half the day's amount, rounded: 90 gives 90 + 45 = 135, and 110 gives 110 +
        // 55 = 165.
        assertEquals(todayAmount + round(todayAmount / 2f).toInt(), userField(uid, "coins"))
        assertEquals(listOf("Daily bonus", "Daily check-in"), rewards(uid).map { it.reason }.sorted())
        waitFor { shownMessage(activity) == R.id.message_tomorrow }
        assertFalse(card(today).hasOnClickListeners())
        assertEquals(View.GONE, today.findViewById<View>(R.id.bonus).visibility)
    }

    @Test
    fun todaysCardAfterACheckInGivesTheBonus() {
        val uid = signIn()
        FirestoreManager.setCheck(CheckEntry.create())
        val (activity, today) = openToday()
        waitFor { shownMessage(activity) == R.id.message_bonus }
        card(today).performClick()
        waitFor { checks(uid).single().isBonusClaimed }
        assertEquals(round(todayAmount / 2f).toInt(), userField(uid, "coins"))
        assertEquals(1, checks(uid).size)
    }

    @Test
    fun aDeviceDayUnlikeTheServersChargesTheAmount() {
        val uid = signIn()
        // The server's clock runs 2 × 24 × 3600 × 1000 = 172,800,000 ms ahead, so the device's day
        // differs from the server's.
        val server = TimeServer.start(clock = { System.currentTimeMillis() + 2 * 24 * 3600 * 1000L })
        System.setProperty("wallet.timeServer", "http://127.0.0.1:${server.address.port}/time")
        try {
            val (activity, today) = openToday()
            card(today).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_cheats) }
            // The charge lowers both balance and lifetime total by the day's amount, from 0 to -90
            // or -110, and no check is stored.
            assertEquals(-todayAmount, userField(uid, "coins"))
            assertEquals(-todayAmount, userField(uid, "coinsTotal"))
            waitFor { transactions(uid).isNotEmpty() }
            assertEquals("Date change penalty", transactions(uid).single().reason)
            assertTrue(checks(uid).isEmpty())
        } finally {
            // The property still points at this stopped server; later tests call signIn, which
            // sets it back to the shared one.
            server.stop(0)
        }
    }

    @Test
    fun aTapWhileTheServerFailsLeavesTheCardReadyForAnother() {
        signIn()
        val calls = AtomicInteger()
        val server = TimeServer.start(clock = { calls.incrementAndGet(); throw IOException("down") })
        System.setProperty("wallet.timeServer", "http://127.0.0.1:${server.address.port}/time")
        try {
            val (_, today) = openToday()
            card(today).performClick()
            waitFor { calls.get() > 0 }
            // The client may ask twice for one tap: more than two calls means a later tap went through
            waitFor { card(today).performClick(); calls.get() > 2 }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aMondayFirstLocaleKeysSundayToThisSundayFirstWeek() {
        signIn()
        FirestoreManager.setCheck(CheckEntry(1, dateOf(0)))
        val default = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            val (activity, _) = openToday()
            waitFor { indicator(day(activity, 0)) == R.drawable.ic_check }
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun weekShowsEachDaysAmountAndPastTodayAndFutureStates() {
        val uid = signIn()
        // On a Sunday there is no earlier day, so no check is stored.
        if (todayIndex > 0) FirestoreManager.setCheck(CheckEntry(1, dateOf(todayIndex - 1)))
        val (activity, today) = openToday()
        assertEquals(todayAmount.toString(), activity.findViewById<TextView>(R.id.todayCoins).text)
        // DAY_OF_YEAR wraps across the week's end: on Saturday, 7, tomorrow is Sunday, 1, which
        // pays 110.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.get(Calendar.DAY_OF_WEEK)
        assertEquals(amountOf(tomorrow).toString(), activity.findViewById<TextView>(R.id.tomorrowCoins).text)

        // Yesterday shows checked in yellow, earlier days missed in red, and today grey with a
        // coin. A future card's colour is read back from itself, so only its coin icon is checked.
        val expected = (0 until 7).map { index ->
            when {
                index == todayIndex - 1 -> R.drawable.ic_check to Color.parseColor("#F9A825")
                index < todayIndex -> R.drawable.ic_close to Color.parseColor("#D32F2F")
                index == todayIndex -> R.drawable.ic_coin to Color.parseColor("#636363")
                else -> R.drawable.ic_coin to card(day(activity, index)).cardBackgroundColor.defaultColor
            }
        }
        waitFor { (0 until 7).map { indicator(day(activity, it)) to card(day(activity, it)).cardBackgroundColor.defaultColor } == expected }
        // Slots 0 to 6 read 110, 90, 90, 110, 90, 90, 110 for Sunday through Saturday.
        assertEquals((1..7).map { amountOf(it).toString() }, (0 until 7).map { day(activity, it).findViewById<TextView>(R.id.amount).text })
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.bonus).visibility)
        assertTrue(checks(uid).size <= 1)
    }
}
