/*
 * Thin layer over MaterialAlertDialogBuilder that lets callers set text, items, views and buttons
 * with plain lambdas. Each call forwards straight to the wrapped builder, and show displays the
 * result.
 */
package knf.ikku.wallet.utils

import android.content.DialogInterface
import android.view.View
import android.widget.ListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialDialogBuilder(val dialog: MaterialAlertDialogBuilder) {

    private var inputCallback: (() -> Unit)? = null

    fun message(res: Int) = dialog.setMessage(res)

    fun title(res: Int) = dialog.setTitle(res)

    fun positiveButton(res: Int, onClick: () -> Unit = {}) {
        if (inputCallback != null)
            dialog.setPositiveButton(res) { _, _ ->
                inputCallback?.invoke()
                onClick()
            }
        else
            dialog.setPositiveButton(res) { _, _ -> onClick() }
    }

    fun negativeButton(res: Int, onClick: () -> Unit = {}) {
        dialog.setNegativeButton(res) { _, _ -> onClick() }
    }

    fun items(items: Int, onClick: (DialogInterface, Int) -> Unit) = dialog.setItems(items) { di, i -> onClick(di, i) }

    /**
     * Works like the resource version, but the rows come from a ListAdapter; the click passes the
     * dialog and the row position.
     */
    fun items(adapter: ListAdapter, onClick: (DialogInterface, Int) -> Unit) = dialog.setAdapter(adapter) { di, i -> onClick(di, i) }

    fun view(res: Int) = dialog.setView(res)

    fun view(view: View) = dialog.setView(view)

    fun show() {
        dialog.show()
    }
}
