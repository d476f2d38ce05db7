/*
 * Describes one transaction as a timestamped amount and reason. The companion gives a DiffUtil
 * callback keyed on time and a suspend factory that stamps each entry with waitServerTime's
 * result.
 */
package knf.ikku.wallet.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import knf.ikku.wallet.utils.waitServerTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class TransactionEntry(
    @SerializedName("time") val time : Long = 0,
    @SerializedName("amount") val amount : Int = 0,
    @SerializedName("reason") val reason : String = ""
){
    companion object {
        val diff = object : DiffUtil.ItemCallback<TransactionEntry>() {
            // Rows match by time only, so entries sharing a timestamp collapse to one identity,
            // and the full data-class equality then decides whether the row is redrawn.
            override fun areItemsTheSame(oldItem: TransactionEntry, newItem: TransactionEntry): Boolean = oldItem.time == newItem.time
            override fun areContentsTheSame(oldItem: TransactionEntry, newItem: TransactionEntry): Boolean = oldItem == newItem
        }

        /**
         * waitServerTime runs on the IO dispatcher while the caller suspends; amount and reason
         * are stored as given.
         */
        suspend fun create(amount: Int, reason: String) =
            TransactionEntry(
                time = withContext(Dispatchers.IO) { waitServerTime() },
                amount = amount,
                reason = reason
            )
    }
}
