package app.chat

import android.util.Log

/**
 * The fail handler of messages sent with the defaults: logs the code and the reason.
 */
class DefaultFailCallback : (Int, String) -> Unit {
    override fun invoke(code: Int, reason: String) {
        Log.e("MessageHelper", "发送消息失败:$code $reason")
    }
}
