/*
 * Turns a finished request's result or exception into a ViewState stored in the LiveData,
 * optionally showing user feedback on the main thread first; parseResult checks BaseApiBean return
 * codes against the success list.
 */
package com.zhy.qianyan.mvvm.ext

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.mvvm.state.ViewState
import com.zhy.qianyan.net.ErrorCodeUtil
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

// Return codes of BaseApiBean that count as a successful response
private val successCode = arrayOf(1, 8888, 600201, 600202, 600203, 600204)


suspend fun <T> MutableLiveData<ViewState<T>>.parseResult(
    o: T,
    showToast: Boolean = false
) {
    when (o) {
        is BaseApiBean -> {
            // Example: return_code 1 gives Success(o); a code outside the list, say 0, gives
            // Error(ResponseException(0, return_msg)).
            if (o.return_code in successCode) {
                value = ViewState.Success(o)
            } else {
                if (showToast) {
                    withContext(Dispatchers.Main) {
                        ErrorCodeUtil.disposeErrorCode(MainApplication.mContext, o)
                    }
                }
                value =
                    ViewState.Error(ResponseException(o.return_code, o.return_msg))
            }
        }
        else -> value = ViewState.Success(o)
    }
}

suspend fun <T> MutableLiveData<ViewState<T>>.parseException(
    e: Throwable,
    showToast: Boolean = false
) {
    if (e is HttpException && showToast) {
        withContext(Dispatchers.Main) {
            ToastUtil.showShort(MainApplication.mContext, R.string.network_fail)
        }

    }
    // Every throwable ends as an Error wrapping it; only an HttpException with showToast also
    // shows the network failure toast.
    value =
        ViewState.Error(Exception(e))
}
