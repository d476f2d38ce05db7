/*
 * Shows a week of check-in views with today's and tomorrow's coin amounts, and picks one of three
 * status messages from today's check entry. The host must call init after inflation. Init hands
 * the dialog callback to the seven day checks and, off the UI thread, builds a LiveData for
 * today's entry. It then attaches an observer to that LiveData on the UI thread. Detaching the
 * view sets a flag that blocks a late registration and removes the observer.
 */
package knf.ikku.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.ViewCheckWeekBinding
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.utils.FirestoreManager
import knf.ikku.wallet.utils.doAsyncAlone
import knf.ikku.wallet.utils.doOnUIAlone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CheckWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var liveData: LiveData<CheckEntry?>
    lateinit var observer: Observer<CheckEntry?>
    private var detached = false

    /**
     * Lazy so that binding happens after the init block has inflated the layout into this view.
     */
    private val binding by lazy { ViewCheckWeekBinding.bind(this) }

    private val checksLists by lazy {
        listOf(binding.checkSun, binding.checkMon, binding.checkTue, binding.checkWed, binding.checkThu, binding.checkFri, binding.checkSat)
    }

    init {
        inflate(context, R.layout.view_check_week, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Amounts are computed once, when inflation from XML finishes.
        binding.todayCoins.text = getAmountToday().toString()
        binding.tomorrowCoins.text = getAmountTomorrow().toString()
    }

    fun init(onShowDialog: (Int, Boolean, () -> Unit) -> Unit) {
        checksLists.forEach { it.onShowDialog = onShowDialog }
        doAsyncAlone {
            observer = Observer {
                // Exactly one message stays visible: check-in when today has no entry, bonus while
                // the entry's bonus is unclaimed, and tomorrow once it is claimed.
                when {
                    it != null -> {
                        if (it.isBonusClaimed) {
                            binding.messageBonus.visibility = View.GONE
                            binding.messageCheckIn.visibility = View.GONE
                            binding.messageTomorrow.visibility = View.VISIBLE
                        } else {
                            binding.messageTomorrow.visibility = View.GONE
                            binding.messageCheckIn.visibility = View.GONE
                            binding.messageBonus.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        binding.messageBonus.visibility = View.GONE
                        binding.messageTomorrow.visibility = View.GONE
                        binding.messageCheckIn.visibility = View.VISIBLE
                    }
                }
            }
            // Entries are looked up by today's date in dd-MM-yyyy form, and distinctUntilChanged
            // drops emissions equal to the previous value.
            liveData = Transformations.distinctUntilChanged(FirestoreManager.checkByDateLive(SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().time))).also {
                // observeForever has no lifecycle owner, so it is registered on the UI thread, unless
                // the view has already detached, and removed only in onDetachedFromWindow.
                doOnUIAlone { if (!detached) it.observeForever(observer) }
            }
        }
    }

    private fun getAmountTomorrow(): Int {
        val calendar = Calendar.getInstance()
        // Adding one to DAY_OF_YEAR relies on the lenient Calendar to roll past year end; if today
        // is Saturday, tomorrow is Sunday, which gives 110.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1)
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY, Calendar.WEDNESDAY, Calendar.SATURDAY -> 110
            else -> 90
        }
    }

    private fun getAmountToday(): Int {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY, Calendar.WEDNESDAY, Calendar.SATURDAY -> 110
            else -> 90
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        try {
            // If init never ran, the lateinit properties throw and the exception is swallowed
            // here.
            liveData.removeObserver(observer)
        } catch (e: Exception) {
        }

    }

}
