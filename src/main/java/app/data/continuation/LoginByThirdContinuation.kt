/*
 * Logs in with a third-party account. invoke packs the stored fields into a LoginByThirdParam,
 * wraps it with getQianyanV2Request passing true, and awaits qianyanV2Service.loginByThird for the
 * LoginData response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByThirdParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class LoginByThirdContinuation(account: String, platform: Int, token: String, nickname: String?, avatarUrl: String?, uid: String?, extraId: Int?, dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<LoginData>> {
        // This uses the same field mapping as the bind call, with two differences. token is
        // non-null here, so it is sent without orEmpty, and extraId is added as isTeenagerMode.
        var loginParam = LoginByThirdParam(
            accessToken = token,
            loginType = platform,
            unionId = uid,
            avatar = avatarUrl,
            nickname = nickname,
            openId = account,
            isTeenagerMode = extraId
        )
        val reqParam = dataSource.util.getQianyanV2Request(loginParam, true)
        return dataSource.qianyanV2Service.loginByThird(reqParam)
    }

    private val account = account
    private val avatarUrl = avatarUrl
    private val dataSource = dataSource
    private val extraId = extraId
    private val nickname = nickname
    private val platform = platform
    private val token = token
    private val uid = uid
}
