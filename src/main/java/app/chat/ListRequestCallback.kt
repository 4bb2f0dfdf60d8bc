/*
 * Adapts an IM RequestCallback for paged data: a non-null result goes as a list of any element
 * type to the PageDataHandler, while failure codes, exceptions (999 with message) and a null
 * result (999, empty text) go to the MuteResetCallback.
 */
package app.chat

import app.article.collection.PageDataHandler
import app.chat2.MuteResetCallback
import com.netease.nimlib.sdk.RequestCallback

class ListRequestCallback(
    private val listHandler: PageDataHandler,
    private val errorHandler: MuteResetCallback
) : RequestCallback<Any?> {
    override fun onException(throwable: Throwable?) {
        errorHandler.invoke(999, throwable?.message ?: "")
    }

    override fun onFailed(i: Int) {
        errorHandler.invoke(i, "")
    }

    override fun onSuccess(obj: Any?) {
        val list = obj as MutableList<*>?
        if (list != null) {
            listHandler.invoke(list)
        } else {
            errorHandler.invoke(999, "")
        }
    }
}
