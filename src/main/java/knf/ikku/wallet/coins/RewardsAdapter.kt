/*
 * Binds reward entries into rows and diffs lists with RewardEntry.diff, so submitList updates only
 * the rows that changed; the row layout and holder are shared with the transactions list.
 */
package knf.ikku.wallet.coins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import knf.ikku.wallet.R
import knf.ikku.wallet.models.RewardEntry

/**
 * Rows of item_entry for rewards, on TransactionsAdapter's holder; the amount shows as a gain.
 */
class RewardsAdapter : ListAdapter<RewardEntry, TransactionsAdapter.ItemHolder>(
    RewardEntry.diff
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionsAdapter.ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_entry, parent, false)
        return TransactionsAdapter.ItemHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionsAdapter.ItemHolder, position: Int) {
        getItem(position)?.let {
            holder.reason.text = it.reason
            // time is read as epoch milliseconds and shown in the device locale as day-month-year
            // with 24-hour time.
            holder.date.text = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(
                Calendar.getInstance().apply {
                    timeInMillis = it.time
                }.time
            )
            // US grouping keeps commas whatever the locale, so an amount of 1500 shows as " +
            // 1,500".
            holder.coins.text = " + ${NumberFormat.getNumberInstance(Locale.US).format(it.amount)}"
        }
    }
}
