package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByPhoneParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun loginByPhoneContinuation(
    phone: String,
    password: String,
    code: String,
    regionId: Int?,
    dataSource: ServiceLocator
): Response<QianyanV2Response<LoginData>> {
    // The phone becomes mobile and code becomes idCode; regionId may stay null before buildRequest
    // wraps it.
    val param =
        LoginByPhoneParam(mobile = phone, password = password, idCode = code, regionId = regionId)
    val request = dataSource.util.getQianyanV2Request(param, true)
    return dataSource.qianyanV2Service.loginByPhone(request)
}
