/*
 * Submits a teenager-mode verification code to the V2 service: the code is put into a param
 * object, wrapped by the shared util into a V2 request, then sent.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeVerifyCodeParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TeenagerModeVerifyCodeData

class TeenagerModeVerifyCodeContinuation(
    private val verifyCode: String,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<QianyanV2Response<TeenagerModeVerifyCodeData>> {
        val param = TeenagerModeVerifyCodeParam(verifyCode = verifyCode)
        val request = serviceHolder.util.getQianyanV2Request(param)
        return serviceHolder.qianyanV2Service.teenagerModeVerifyCode(request)
    }
}
