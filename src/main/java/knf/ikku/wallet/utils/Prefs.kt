/*
 * Stores the time of the last check in the default shared preferences, which open on first use of
 * Prefs; it reads 0 until it is set.
 */
package knf.ikku.wallet.utils

import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object Prefs {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getAppContext())

    var lastCheck: Long
        get() = preferences.getLong("lastCheck", 0L)
        set(value) {
            preferences.edit().putLong("lastCheck", value).apply()
        }

}
