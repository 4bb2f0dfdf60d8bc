package app.data.continuation

import com.zhy.qianyan.core.data.model.AlipayVerifyParam

suspend fun alipayVerifyContinuation(
    authCode: String,
    authToken: String,
    dataSource: ServiceLocator
): Any? {
    // Both codes pass through unchanged; neither is checked for blank before calling alipayVerify.
    val param = AlipayVerifyParam(authCode = authCode, authToken = authToken)
    return dataSource.qianyanService.alipayVerify(param)
}
