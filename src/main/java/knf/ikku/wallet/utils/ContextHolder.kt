package knf.ikku.wallet.utils

import android.content.Context

/**
 * Shorthand for ContextHolder.context, used for analytics, preferences and package lookups.
 */
fun getAppContext(): Context = ContextHolder.context

/**
 * Holds the application context, set by CoinsActivity when it is created.
 */
object ContextHolder {
    private lateinit var appContext: Context

    val context: Context
        get() = appContext

    fun setContext(context: Context) {
        appContext = context
    }
}
