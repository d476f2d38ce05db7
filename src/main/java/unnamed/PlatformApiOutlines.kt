/*
 * Most members here are static one-line calls into a platform or AndroidX API that pass their
 * arguments straight through and return the API's result unchanged. They share no state and need
 * no call order.
 */
package unnamed

import android.app.NotificationChannel
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.ComponentDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Static wrappers around platform APIs that are only available on newer Android versions. */
object PlatformApiOutlines {
    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        // The id and importance level are passed through unchecked.
        return NotificationChannel(id, name, importance)
    }

    /**
     * The body is empty, so a call has no effect.
     */
    @JvmStatic
    fun doNothing() {
    }

    @JvmStatic
    fun newJobWorkItem(intent: Intent): JobWorkItem {
        return JobWorkItem(intent)
    }

    /**
     * A null argument yields null. A non-null object that does not implement OnBackInvokedCallback
     * throws ClassCastException.
     */
    @JvmStatic
    fun asOnBackInvokedCallback(obj: Any?): OnBackInvokedCallback? {
        return obj as OnBackInvokedCallback?
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        return componentDialog.onBackInvokedDispatcher
    }

    @JvmStatic
    fun newShortcutInfoBuilder(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    /**
     * The exception is only built and returned, so the caller must throw it.
     */
    @JvmStatic
    fun newUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        // This changes the given Configuration in place rather than returning a copy.
        configuration.colorMode = colorMode
    }

    /**
     * All arguments are forwarded in the same order, and attrs may be null.
     */
    @JvmStatic
    fun saveAttributeDataForStyleable(coordinatorLayout: CoordinatorLayout, context: Context, styleable: IntArray, attrs: AttributeSet?, typedArray: TypedArray, defStyleAttr: Int, defStyleRes: Int) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes)
    }
}
