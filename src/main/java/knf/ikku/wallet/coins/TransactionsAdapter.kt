/*
 * Binds transaction entries to RecyclerView rows, showing each entry's reason, timestamp and
 * amount. As a ListAdapter it diffs each submitted list with TransactionEntry.diff, so only
 * changed rows are rebound.
 */
package knf.ikku.wallet.coins

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import knf.ikku.wallet.R
import knf.ikku.wallet.models.TransactionEntry

class TransactionsAdapter : ListAdapter<TransactionEntry, TransactionsAdapter.ItemHolder>(
    TransactionEntry.diff
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_entry, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Reads the entry from the list submitted last; the let skips binding when the entry is
        // null.
        getItem(position)?.let {
            holder.reason.text = it.reason
            // Renders the epoch milliseconds as dd-MM-yyyy HH:mm in the device's default time
            // zone, building a new formatter for every bind.
            holder.date.text = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(
                Calendar.getInstance().apply {
                    timeInMillis = it.time
                }.time
            )
            // Every amount is shown as a deduction with US grouping: 250 becomes " - 250" and 1200
            // becomes " - 1,200".
            holder.coins.text = " - ${NumberFormat.getNumberInstance(Locale.US).format(it.amount)}"
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reason: TextView by lazy { view.findViewById<TextView>(R.id.reason) }
        val date: TextView by lazy { view.findViewById<TextView>(R.id.date) }
        val coins: TextView by lazy { view.findViewById<TextView>(R.id.coins) }
    }
}
