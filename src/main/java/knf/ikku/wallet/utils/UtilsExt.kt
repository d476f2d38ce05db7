/*
 * Blocking helpers read a millisecond time from a server, with the device clock as a fallback.
 * Coroutine launchers run a block on the main or IO dispatcher and print any exception instead of
 * rethrowing it. The GlobalScope variants outlive every screen, while the LifecycleOwner variants
 * use lifecycleScope and are cancelled with their owner. Small shortcuts read string resources
 * through the app context and inflate layouts.
 */
package knf.ikku.wallet.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Throws(IOException::class)
fun waitServerTimeOrCrash(): Long {
    // The URL comes from the wallet.timeServer system property, or the default if it is unset. The
    // body must parse whole as a Long, so surrounding whitespace throws NumberFormatException.
    // This blocks the calling thread.
    return URL(System.getProperty("wallet.timeServer", "https://time-service.example/time")).readText().toLong()
}

// Falls back to the device clock when the server time can't be read
fun waitServerTime(): Long {
    return try {
        waitServerTimeOrCrash()
    } catch (ex: Exception) {
        System.currentTimeMillis()
    }
}

inline fun doOnUIAlone(crossinline block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

inline fun doAsyncAlone(crossinline block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

inline fun LifecycleOwner.doOnUI(crossinline block: suspend () -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

inline fun LifecycleOwner.doAsync(crossinline block: suspend () -> Unit) {
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

inline fun noCrash(block: () -> Unit) {
    try {
        block()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun getString(@StringRes res: Int): String = getAppContext().getString(res)

fun getString(@StringRes res: Int, vararg args: Any): String = getAppContext().getString(res, *args)

fun ViewGroup.inflate(@LayoutRes res: Int): View {
    // Passing false for attachToRoot uses the parent only for layout params and returns the view
    // unattached.
    return LayoutInflater.from(context).inflate(res, this, false)
}
