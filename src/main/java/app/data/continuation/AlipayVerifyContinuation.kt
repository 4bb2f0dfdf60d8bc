package app.data.continuation

import com.zhy.qianyan.core.data.model.AlipayVerifyParam
import com.zhy.qianyan.core.data.model.AlipayVerifyResponse
import retrofit2.Response

suspend fun alipayVerifyContinuation(
    authCode: String,
    authToken: String,
    dataSource: ServiceLocator
): Response<AlipayVerifyResponse> {
    // Both codes pass through unchanged; neither is checked for blank before calling alipayVerify.
    val param = AlipayVerifyParam(authCode = authCode, authToken = authToken)
    return dataSource.qianyanService.alipayVerify(param)
}
