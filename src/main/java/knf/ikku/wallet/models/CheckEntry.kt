/*
 * Holds one check record that Gson reads and writes under the serialized keys, with a mutable
 * bonus flag stored under the key isBonusReclaimed.
 */
package knf.ikku.wallet.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class CheckEntry(
    @SerializedName("time") val time: Long = 0,
    @SerializedName("date") val date: String = "",
    @SerializedName("isBonusReclaimed") var isBonusClaimed: Boolean = false
) {

    companion object {
        /**
         * Both stamps come from the device clock; the date is two-digit day, two-digit month and
         * four-digit year, dash-separated, in Locale.US.
         */
        fun create() = CheckEntry(
            time = System.currentTimeMillis(),
            date = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().time)
        )
    }
}
