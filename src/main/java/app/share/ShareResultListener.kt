/*
 * Adapts a share SDK listener to an optional Boolean callback. Only onComplete reports true, while
 * error and cancel report false, and each outcome also shows a short toast.
 */
package app.share

import app.flags.ReminderToasts
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareResultListener(private val callback: ((Boolean) -> Unit)?) : IUiListener {
    override fun onComplete(result: Any) {
        callback?.invoke(true)
        ReminderToasts.showShortToast("")
    }

    override fun onError(errorInfo: UiError) {
        callback?.invoke(false)
        ReminderToasts.showShortToast("")
    }

    override fun onCancel() {
        callback?.invoke(false)
        ReminderToasts.showShortToast("")
    }
}
