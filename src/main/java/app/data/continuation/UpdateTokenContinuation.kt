/*
 * Calls updateToken with a request for uid signed by token, then maps the response to Result2 by
 * HTTP status, body presence and the body's code.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanV2Service
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.UpdateTokenParam
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateTokenContinuation(uid: Int, dataSource: ServiceLocator, token: String): Result2<QianyanV2Response<LoginData>> {
    val response = (dataSource.qianyanV2Service as QianyanV2Service).updateToken(
        withContext(Dispatchers.IO) {
            dataSource.util.getQianyanV2Request(UpdateTokenParam(uid), loginSign = token)
        }
    )
    return if (response.raw().isSuccessful){
        val data = response.body()
        // A successful status with an empty body becomes an Error with code -1.
        if (data != null) {
            // the server reports success with code 1
            if (data.code != 1)
                Result2.Error(errorMessage = data.message?:"似乎网络开小差了哦~", data = data, code = data.code)
            else
                Result2.Success(data)
        } else
            Result2.Error(errorMessage = "似乎网络开小差了哦~", code = -1)
    }else{
        val errorBody = response.errorBody()?.string()
        // On a failing status the error body is parsed as a QianyanV2Response; any parse exception
        // gives null, so the fallback message is used with no code.
        val error = try { dataSource.gson.fromJson(errorBody,
            QianyanV2Response::class.java) }  catch (e: Exception) { null }
        if(error!=null)
            Result2.Error(code = error.code,errorMessage = error.message)
        else
            Result2.Error(errorMessage = "似乎网络开小差了哦~")
    }
}
