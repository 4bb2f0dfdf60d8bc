/*
 * Binds a third-party account to the current user. invoke packs the stored constructor arguments
 * into a LoginByThirdParam, wraps it with dataSource.util.getQianyanV2Request, and awaits
 * qianyanV2Service.bindThird. A null token is sent as an empty string, and the raw Retrofit
 * Response is returned unchecked.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginByThirdParam
import com.zhy.qianyan.core.data.model.BindThirdData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class BindThirdContinuation(account: String, platform: Int, token: String?, nickname: String?, avatarUrl: String?, uid: String?, dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<BindThirdData>> {
        // token is sent as accessToken, platform as loginType, uid as unionId and account as openId.
        var loginParam = LoginByThirdParam(
            accessToken = token.orEmpty(),
            loginType = platform,
            unionId = uid,
            avatar = avatarUrl,
            nickname = nickname,
            openId = account
        )
        val reqParam = dataSource.util.getQianyanV2Request(loginParam)
        return dataSource.qianyanV2Service.bindThird(reqParam)
    }

    /**
     * Plain constructor parameters cannot be read inside invoke, so each one is copied into a
     * property here. These initializers run during construction, before invoke can be called.
     */
    private val account = account
    private val avatarUrl = avatarUrl
    private val dataSource = dataSource
    private val nickname = nickname
    private val platform = platform
    private val token = token
    private val uid = uid
}
