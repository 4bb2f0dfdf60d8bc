package app.data.continuation

import com.zhy.qianyan.core.data.model.AlipayVerifyParam

/** 支付宝认证结果: the auth code of the user's Alipay authorisation for the certify (verify) id. */
suspend fun AlipayVerifyContinuation(
    certifyId: String,
    passedAuth: String,
    source: ServiceLocator,
) =
    source.qianyanService.alipayVerify(AlipayVerifyParam(passedAuth, certifyId))
