package app.share

import app.callback.Callback
import app.callback.ErrorInfo
import app.flags.ReminderToasts

class ShareResultListener(private val callback: ((Boolean) -> Unit)?) : Callback {
    override fun onSuccess(result: Any) {
        callback?.invoke(true)
        ReminderToasts.showShortToast("")
    }

    override fun onError(errorInfo: ErrorInfo) {
        callback?.invoke(false)
        ReminderToasts.showShortToast("")
    }

    override fun onCancel() {
        callback?.invoke(false)
        ReminderToasts.showShortToast("")
    }
}
