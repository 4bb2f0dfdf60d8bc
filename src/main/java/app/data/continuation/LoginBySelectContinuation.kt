/*
 * Logs in by selection through qianyanV2Service.loginBySelect. invoke builds a LoginBySelectParam,
 * wraps it with getQianyanV2Request passing true as the second argument, and returns the Response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LoginBySelectParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class LoginBySelectContinuation(selectType: Int, account: String?, extraId: Int?, dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<LoginData>> {
        // selectType goes out as userId and extraId as isTeenagerMode, and a null account becomes
        // an empty secondToken.
        val loginParam = LoginBySelectParam(userId = selectType, secondToken = account.orEmpty(), isTeenagerMode = extraId)
        val reqParam = dataSource.util.getQianyanV2Request(loginParam, true)
        return dataSource.qianyanV2Service.loginBySelect(reqParam)
    }

    private val account = account
    private val dataSource = dataSource
    private val extraId = extraId
    private val selectType = selectType
}
