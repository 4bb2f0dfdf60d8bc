/*
 * Adapts an IM RequestCallback to two lambdas: a non-null result is cast to a message list for
 * successHandler, while failure codes, exceptions (as 999 with their message, or an empty string)
 * and a null result (999) go to errorHandler.
 */
package app.chat

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage

class LambdaRequestCallback(
    private val successHandler: (MutableList<IMMessage>) -> Unit,
    private val errorHandler: (Int, String) -> Unit
) : RequestCallback<Any?> {
    override fun onException(throwable: Throwable?) {
        errorHandler(999, throwable?.message ?: "")
    }

    override fun onFailed(i: Int) {
        errorHandler(i, "")
    }

    override
    fun onSuccess(obj: Any?) {
        val list = obj as MutableList<IMMessage>?
        if (list != null) {
            successHandler(list)
        } else {
            errorHandler(999, "")
        }
    }
}
