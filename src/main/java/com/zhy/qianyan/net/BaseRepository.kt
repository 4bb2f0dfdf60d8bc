/*
 * Runs an API call and wraps its outcome in Result, treating a BaseApiBean as failed unless its
 * return_code is in an allowed list. Rejected codes and thrown exceptions become Result.Error;
 * with showToast, the failure is also reported to the user on the main thread.
 */
package com.zhy.qianyan.net

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class BaseRepository {
    /**
     * Codes treated as success; any other return_code becomes an error. For example, 600201
     * succeeds while 0 fails.
     */
    private val successCode = arrayOf(1, 8888,600201,600202,600203,600204)

    /**
     * api 接口调用
     * [showToast] 错误直接提醒
     * [action] 调用 api
     */
    suspend fun <T : Any> call(
        showToast:Boolean = false,
        action: suspend () -> T
    ): Result<T> {
        try {
            val result = action.invoke()
            if (result is BaseApiBean) {
                if (successCode.contains(result.return_code)) {
                    return Result.Success(result)
                } else {
                    if (showToast){
                        // The switch to the main dispatcher lets the handler show toasts from
                        // inside the suspend call.
                        withContext(Dispatchers.Main){
                            ErrorCodeUtil.disposeErrorCode(MainApplication.mContext,result)
                        }
                    }
                    return Result.Error(ResponseException(result.return_code, result.return_msg))
                }
            } else {
                // Results that are not a BaseApiBean carry no return code, so they always count as
                // success.
                return Result.Success(result)
            }
        } catch (e: Exception) {
            LogUtil.e("BaseRepository", "error:$e")
            if (e is HttpException && showToast){
                withContext(Dispatchers.Main){
                    ToastUtil.showShort(MainApplication.mContext, R.string.network_fail)
                }
            }
            return Result.Error(e)
        }
    }
}
