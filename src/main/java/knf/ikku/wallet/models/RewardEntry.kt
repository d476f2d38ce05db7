/*
 * Describes one reward as a timestamped amount and reason. The companion supplies a DiffUtil
 * callback for list updates and a suspend factory that takes the timestamp from waitServerTime.
 */
package knf.ikku.wallet.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import knf.ikku.wallet.utils.waitServerTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RewardEntry(
    @SerializedName("time") val time : Long = 0,
    @SerializedName("amount") val amount : Int = 0,
    @SerializedName("reason") val reason : String = ""
) {

    companion object {

        val diff = object : DiffUtil.ItemCallback<RewardEntry>() {
            // Identity rests on time alone, so two rewards with equal timestamps are treated as
            // the same row, and a changed amount or reason shows as a content change.
            override fun areItemsTheSame(oldItem: RewardEntry, newItem: RewardEntry): Boolean = oldItem.time == newItem.time
            override fun areContentsTheSame(oldItem: RewardEntry, newItem: RewardEntry): Boolean = oldItem == newItem
        }

        /**
         * Runs waitServerTime on the IO dispatcher and suspends until it returns, so it must be
         * called from a coroutine.
         */
        suspend fun create(amount: Int, reason: String) =
            RewardEntry(
                time = withContext(Dispatchers.IO) { waitServerTime() },
                amount = amount,
                reason = reason
            )
    }
}
