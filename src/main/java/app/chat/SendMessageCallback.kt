/*
 * Callback for sending a message: failure codes and exceptions (999 with their message) go to
 * errorHandler. On success, successCallback runs first and a revoke tip is then saved for the sent
 * message under the current user id.
 */
package app.chat

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage

class SendMessageCallback(
    private val successCallback: () -> Unit,
    private val errorHandler: (Int, String) -> Unit,
    private val message: IMMessage
) : RequestCallback<Any?> {
    override fun onException(throwable: Throwable?) {
        errorHandler(999, throwable?.message ?: "")
    }

    override fun onFailed(i: Int) {
        errorHandler(i, "")
    }

    override fun onSuccess(result: Any?) {
        successCallback()
        // Without user info the tip is saved under "0".
        val userId = Session.userInfo?.userId ?: 0
        MessageHelper.saveRevokeTip(message, userId.toString())
    }
}
