/*
 * Wraps a Material alert dialog builder, runs the caller's setup block on it, then shows the
 * dialog.
 */
package knf.ikku.wallet.utils

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialDialog(val context: Context) {
    fun show(block: MaterialDialogBuilder.(MaterialDialogBuilder) -> Unit) {
        MaterialDialogBuilder(MaterialAlertDialogBuilder(context)).apply {
            block(this, this)
            show()
        }
    }
}
