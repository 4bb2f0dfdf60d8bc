/*
 * Logs in with a phone number and code, taking the same wrap-then-send path as
 * loginByPasswordContinuation and returning the V2 LoginData response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByPhoneParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun loginByPhoneContinuation(
    phone: String,
    code: String,
    secondToken: String?,
    isTeenagerMode: Int?,
    dataSource: ServiceLocator
): Response<QianyanV2Response<LoginData>> {
    // secondToken and isTeenagerMode may stay null before getQianyanV2Request wraps them.
    val param =
        LoginByPhoneParam(phone = phone, code = code, secondToken = secondToken, isTeenagerMode = isTeenagerMode)
    // loginByPhone takes the wrapped request, not the bare param, so this step cannot be skipped;
    // the true flag matches the one used for password login.
    val request = dataSource.util.getQianyanV2Request(param, true)
    return dataSource.qianyanV2Service.loginByPhone(request)
}
