package app.dialog2

import android.app.AlertDialog
import android.content.Context

/**
 * The long-press menu of a chat message: one row per title; a click closes the menu and hands the
 * row's index and title to the callback.
 */
class MessageMenuDialog(
    context: Context,
    menuItems: List<String?>,
    callback: (Int, String) -> Unit
) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setItems(menuItems.map { it.orEmpty() }.toTypedArray()) { d, which ->
            d.dismiss()
            callback(which, menuItems[which].orEmpty())
        }
        .create()

    fun show() = dialog.show()
}
