/*
 * Immutable state of the help-and-feedback screen: a progress flag plus one nullable Event per
 * outcome of submitting feedback and of fetching, applying for or revoking account cancellation.
 */
package app.setting

import com.zhy.qianyan.core.data.model.AccountCancellationInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import app.event.Event

/**
 * Null means no outcome to report; a failed apply carries the whole error result, not just a
 * message.
 */
data class HelpAndFeedbackUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val submitFeedbackSuccess: Event<Unit>?,
    @JvmField val submitFeedbackError: Event<String>?,
    @JvmField val getAccountCancellationInfoSuccess: Event<AccountCancellationInfoResponse>?,
    @JvmField val getAccountCancellationInfoError: Event<String>?,
    @JvmField val accountCancellationApplySuccess: Event<Unit>?,
    @JvmField val accountCancellationApplyError: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val accountCancellationRevokeSuccess: Event<Unit>?,
    @JvmField val accountCancellationRevokeError: Event<String>?

)
