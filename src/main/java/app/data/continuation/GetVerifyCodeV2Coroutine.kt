/*
 * Suspending call that requests a verify code through qianyanV2Service, building the request from
 * mobile and type.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GetVerifyCodeParam

suspend fun ServiceLocator.getVerifyCodeV2Coroutine(mobile: String?, type: Int) =
        qianyanV2Service.getVerifyCode(
                util.getQianyanV2Request(
                        GetVerifyCodeParam(mobile, type),
                        type == 1 || type == 2
                )
        )
