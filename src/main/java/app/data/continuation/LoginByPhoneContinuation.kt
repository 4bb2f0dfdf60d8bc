package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByPhoneParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun loginByPhoneContinuation(
    phone: String,
    password: String,
    code: String,
    inviteCode: Int?,
    dataSource: ServiceLocator
): Response<QianyanV2Response<LoginData>> {
    // inviteCode may stay null before getQianyanV2Request wraps it.
    val param =
        LoginByPhoneParam(phone = phone, code = code, password = password, inviteCode = inviteCode)
    val request = dataSource.util.getQianyanV2Request(param, true)
    return dataSource.qianyanV2Service.loginByPhone(request)
}
