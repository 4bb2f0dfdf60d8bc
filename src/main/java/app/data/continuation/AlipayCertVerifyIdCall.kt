package app.data.continuation

import com.zhy.qianyan.core.data.model.GetAlipayCertVerifyIdParam

/** 获取支付宝认证 certVerifyId */
suspend fun AlipayCertVerifyIdCall(
    certName: String,
    certNo: String,
    source: ServiceLocator,
) =
    source.qianyanService.getAlipayCertVerifyId(GetAlipayCertVerifyIdParam(certName, certNo))
