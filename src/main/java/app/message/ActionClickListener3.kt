/*
 * Handles a click in one of two ways chosen by type: 0 reloads a NotifyFragment's adapter, while
 * any other value copies a MineQRCodeActivity's code text to the clipboard and shows a toast.
 */
package app.message

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.mine.MineQRCodeActivity

class ActionClickListener3(
    private val type: Int,
    private val `object`: Any,
) : View.OnClickListener {
    /**
     * The object is cast to fit type, so any other pairing throws ClassCastException on click.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (`object` as NotifyFragment).adapter.reload()
            }
            else -> {
                val activity = `object` as MineQRCodeActivity
                val codeText = activity.binding.codeText.text.toString()
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("commentText", codeText),
                )
                ToastUtils.showToast(activity, R.string.copy_ok)
            }
        }
    }
}
