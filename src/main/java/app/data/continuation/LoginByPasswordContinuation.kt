package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByPasswordParam

suspend fun loginByPasswordContinuation(
    account: String,
    password: String,
    loginType: Int?,
    dataSource: ServiceLocator
): Any? {
    val param = LoginByPasswordParam(
        account = account, password = password, loginType = loginType
    )
    // Unlike most calls here, the param is wrapped by buildRequest with true and sent to
    // qianyanV2Service.
    val request = dataSource.util.getQianyanV2Request(param, true)
    return dataSource.qianyanV2Service.loginByPassword(request)
}
