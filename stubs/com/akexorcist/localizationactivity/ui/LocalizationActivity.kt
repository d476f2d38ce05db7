// Replacement for the LocalizationActivity library, which is not served: an activity whose
// language is stored in the preferences, applied to its resources, and switched by setLanguage.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class LocalizationActivity : AppCompatActivity() {

    val currentLanguage: Locale
        get() = storedLocale(this)

    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration).apply { setLocale(storedLocale(newBase)) }
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    fun setLanguage(language: String) {
        if (language == currentLanguage.language) return
        preferences(this).edit().putString(KEY_LANGUAGE, language).apply()
        recreate()
    }

    private companion object {
        const val KEY_LANGUAGE = "localization_language"

        fun preferences(context: Context) = context.getSharedPreferences("localization", Context.MODE_PRIVATE)

        fun storedLocale(context: Context): Locale =
            preferences(context).getString(KEY_LANGUAGE, null)?.let { Locale(it) } ?: Locale.getDefault()
    }
}
