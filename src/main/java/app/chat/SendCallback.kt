/*
 * Adapts the SDK's RequestCallback to two lambdas and logs each outcome. Success calls onSuccess,
 * a failure code is passed on with an empty text, and an exception becomes code 999 with its
 * message.
 */
package app.chat

import android.util.Log
import com.netease.nimlib.sdk.RequestCallback

class SendCallback(
    private val onSuccess: Function0<Unit>,
    private val onFail: Function2<Int, String, Unit>,
) : RequestCallback<Void?> {
    override fun onSuccess(param: Void?) {
        Log.d("Wanzi", "消息发送成功")
        onSuccess()
    }

    override fun onFailed(code: Int) {
        Log.d("Wanzi", "消息发送失败:$code")
        onFail(code, "")
    }

    override fun onException(exception: Throwable?) {
        Log.d("Wanzi", "消息发送异常:$exception")
        onFail(999, exception?.message ?: "")
    }
}
