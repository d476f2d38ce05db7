package knf.ikku.wallet.utils

import android.content.Context

/**
 * Shorthand for ContextHolder.context, used for analytics, preferences and package lookups.
 */
fun getAppContext(): Context = ContextHolder.context
