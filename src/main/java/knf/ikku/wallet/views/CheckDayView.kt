/*
 * Shows one weekday's daily check-in card, whose weekday comes from the cdv_day attribute and sets
 * both its label and its amount of 110 or 90. After inflation, init works on a background thread:
 * it builds an observer and subscribes it, on the UI thread, to the Firestore check entry for that
 * weekday's date in the current week. The observer then styles the card as checked, missed,
 * pending or claimable. Tapping today's card runs the click handler in a coroutine, which compares
 * the stored last check, the device date and the server date before it records a check and reward
 * or charges the amount. The checking flag blocks overlapping taps until a dialog callback or a
 * failure clears it.
 */
package knf.ikku.wallet.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.ViewCheckDayBinding
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.utils.FirestoreManager
import knf.ikku.wallet.utils.Prefs
import knf.ikku.wallet.utils.doAsyncAlone
import knf.ikku.wallet.utils.doOnUIAlone
import knf.ikku.wallet.utils.waitServerTimeOrCrash
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Sunday-first order whose indexes compare the card's weekday with today's; for example,
     * Tuesday at index 2 comes before Thursday at index 4, so on a Thursday the Tuesday card
     * counts as past.
     */
    private val daysArray = listOf(
        Calendar.SUNDAY,
        Calendar.MONDAY,
        Calendar.TUESDAY,
        Calendar.WEDNESDAY,
        Calendar.THURSDAY,
        Calendar.FRIDAY,
        Calendar.SATURDAY
    )

    /**
     * Assigned only inside init's background block, so removal in onDetachedFromWindow works only
     * after that block has run.
     */
    private lateinit var observer: Observer<CheckEntry?>
    private lateinit var liveData: LiveData<CheckEntry?>
    /**
     * Matched against localized day strings in getNum and convertDay, so the attribute must equal
     * one of those strings exactly.
     */
    private var day = ""
    /**
     * True while a tap is being handled; the dialog callbacks, the failure path and the observer
     * re-arming the click all reset it.
     */
    private var checking = false
    private var detached = false
    /**
     * Receives the amount, which is negative when charged, whether a daily reward was given, and a
     * callback the dialog must call before the card accepts another tap.
     */
    var onShowDialog: (Int, Boolean, () -> Unit) -> Unit = { _, _, _ -> }

    /**
     * Lazy because the child views exist only after View.inflate in the init block has attached
     * the layout to this view.
     */
    private val binding by lazy {
        ViewCheckDayBinding.bind(this)
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CheckDayView)
            day = a.getString(R.styleable.CheckDayView_cdv_day) ?: ""
            a.recycle()
        }
        View.inflate(context, R.layout.view_check_day, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.dayText.text = day
        // Shows the amount before any Firestore data arrives.
        binding.amount.text = getNum().toString()
        binding.indicator.setImageResource(R.drawable.ic_coin)
        init()
    }

    private fun init() {
        doAsyncAlone {
            val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val todayIndex = daysArray.indexOf(today)
            val checkDay = convertDay()
            val checkIndex = daysArray.indexOf(checkDay)
            // For today's card, an entry means it is checked and the bonus is claimable until
            // claimed, while no entry leaves it grey so a tap performs the check. Past days show a
            // check or a close icon, and future days show a coin.
            observer = Observer {
                if (today == checkDay) {
                    if (it != null) {
                        binding.indicator.setImageResource(R.drawable.ic_check)
                        binding.card.setCardBackgroundColor(Color.parseColor("#F9A825"))
                        if (!it.isBonusClaimed) {
                            binding.bonus.visibility = View.VISIBLE
                            // Clears a pending tap state so the freshly attached listener
                            // responds.
                            checking = false
                            setUpClick(true)
                        } else {
                            binding.bonus.visibility = View.GONE
                            // Once the bonus is claimed the listener is dropped, so the card no
                            // longer reacts to taps.
                            if (binding.card.hasOnClickListeners()) {
                                binding.card.setOnClickListener(null)
                                requestLayout()
                            }
                        }
                    } else {
                        binding.indicator.setImageResource(R.drawable.ic_coin)
                        binding.bonus.visibility = View.VISIBLE
                        binding.card.setCardBackgroundColor(Color.parseColor("#636363"))
                        checking = false
                        setUpClick(false)
                    }
                } else {
                    // If today is Thursday (index 4) and the card is Monday (index 1) with no
                    // entry, the card turns to the close style.
                    if (checkIndex < todayIndex) {
                        if (it != null) {
                            binding.indicator.setImageResource(R.drawable.ic_check)
                            binding.card.setCardBackgroundColor(Color.parseColor("#F9A825"))
                        } else {
                            binding.indicator.setImageResource(R.drawable.ic_close)
                            binding.card.setCardBackgroundColor(Color.parseColor("#D32F2F"))
                        }
                    } else if (todayIndex < checkIndex) {
                        binding.indicator.setImageResource(R.drawable.ic_coin)
                    }
                }
            }
            val cal = Calendar.getInstance()
            // Moves the calendar to the configured weekday within the current Sunday-first week, as
            // the indexes count it, keeping today's time. The date string then keys the Firestore
            // lookup.
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.set(Calendar.DAY_OF_WEEK, checkDay)
            liveData = FirestoreManager.checkByDateLive(SimpleDateFormat("dd-MM-yyyy", Locale.US).format(cal.time)).also {
                doOnUIAlone {
                    // A view already detached would never remove the observer
                    if (!detached) it.observeForever(observer)
                }
            }
        }
    }

    /**
     * With isBonus, the handler only opens the dialog with no reward flag; otherwise it performs
     * the daily check against the server time.
     */
    private fun setUpClick(isBonus: Boolean) {
        binding.card.setOnClickListener {
            if (!checking) {
                checking = true
                GlobalScope.launch {
                    try {
                        if (isBonus) {
                            doOnUIAlone {
                                onShowDialog(getNum(), false) {
                                    checking = false
                                }
                            }
                        } else {
                            val lastCheckDay =
                                Calendar.getInstance().let { c ->
                                    c.timeInMillis = Prefs.lastCheck
                                    c.get(Calendar.DAY_OF_YEAR)
                                }
                            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            val serverDay = Calendar.getInstance().let { c ->
                                c.timeInMillis = waitServerTimeOrCrash()
                                c.get(Calendar.DAY_OF_YEAR)
                            }
                            // If the last check was on day 120 and both the server and the device
                            // say 121, the check is recorded; if the device says 122, only the
                            // next branch applies.
                            if (lastCheckDay != serverDay && serverDay == currentDay) {
                                // Saves the entry's time as lastCheck before the reward, so
                                // another tap the same day fails the first test.
                                FirestoreManager.setCheck(CheckEntry.create().also { Prefs.lastCheck = it.time })
                                FirestoreManager.reward(
                                    getNum(),
                                    resources.getString(R.string.reason_daily)
                                )
                                doOnUIAlone {
                                    onShowDialog(getNum(), true) {
                                        checking = false
                                    }
                                }
                            } else if (serverDay != currentDay) {
                                // Device date differs from the server date: the amount is charged instead
                                FirestoreManager.buy(
                                    getNum().toLong(),
                                    resources.getString(R.string.reason_cheat),
                                    true
                                )
                                doOnUIAlone {
                                    onShowDialog(-getNum(), false) {
                                        checking = false
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches failures from the server-time wait and the Firestore calls
                        // alike.
                        e.printStackTrace()
                        // A failed check, e.g. no server time, leaves the card ready for another tap
                        checking = false
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        // The lateinit fields stay unset if the view detaches before the background init assigns
        // them. Accessing them then throws, and the exception is ignored; the flag keeps the init
        // from adding the observer afterwards.
        try {
            liveData.removeObserver(observer)
        } catch (e: Exception) {
        }
    }

    /**
     * Sunday, Wednesday and Saturday pay 110, and every other label, including an unmatched one,
     * pays 90.
     */
    private fun getNum(): Int {
        return when (day) {
            sDay(R.string.sun),
            sDay(R.string.wed),
            sDay(R.string.sat) -> 110
            else -> 90
        }
    }

    private fun sDay(res: Int): String {
        return context.getString(res)
    }

    /**
     * Any label that matches none of the strings, an empty one included, maps to Saturday.
     */
    private fun convertDay(): Int {
        return when (day) {
            sDay(R.string.sun) -> Calendar.SUNDAY
            sDay(R.string.mon) -> Calendar.MONDAY
            sDay(R.string.tue) -> Calendar.TUESDAY
            sDay(R.string.wed) -> Calendar.WEDNESDAY
            sDay(R.string.thu) -> Calendar.THURSDAY
            sDay(R.string.fri) -> Calendar.FRIDAY
            else -> Calendar.SATURDAY
        }
    }
}
