/*
 * Logs in with account and password by packing them into a LoginByPasswordParam, wrapping that
 * with util.getQianyanV2Request and sending the result through qianyanV2Service.loginByPassword.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByPasswordParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun loginByPasswordContinuation(
    account: String,
    password: String,
    loginType: Int?,
    dataSource: ServiceLocator
): Response<QianyanV2Response<LoginData>> {
    // loginType fills isTeenagerMode and may be null; the password goes into the field named
    // passwords.
    val param = LoginByPasswordParam(
        account = account, passwords = password, isTeenagerMode = loginType
    )
    val request = dataSource.util.getQianyanV2Request(param, true)
    return dataSource.qianyanV2Service.loginByPassword(request)
}
