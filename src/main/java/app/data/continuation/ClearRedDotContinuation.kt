/*
 * Sends a one-entry map keyed "redDotCode" to the qianyanService clearRedDot call and returns its
 * raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun ClearRedDotContinuation(redDotCode:String,dataSource: ServiceLocator): Response<QianyanResponse>{
    val request  = HashMap<String,String>()
    request["redDotCode"] = redDotCode
    return dataSource.qianyanService.clearRedDot(request)
}
