/*
 * Authentication screen state: a progress flag plus nullable one-shot events for the
 * cert-verify-id request and the Alipay verify request, each split into success and error.
 */
package app.setting

import com.zhy.qianyan.core.data.model.AlipayCertVerifyIdResponse
import com.zhy.qianyan.core.data.model.AlipayVerifyResponse
import app.event.Event

data class AuthenticationUiModel(
    val showProgress: Boolean,
    val getAlipayCertVerifyIdSuccess: Event<AlipayCertVerifyIdResponse>?,
    val getAlipayCertVerifyIdError: Event<String>?,
    val alipayVerifySuccess: Event<AlipayVerifyResponse>?,
    val alipayVerifyError: Event<String>?
)
