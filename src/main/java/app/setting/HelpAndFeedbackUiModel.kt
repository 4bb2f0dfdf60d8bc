package app.setting

import com.zhy.qianyan.core.data.model.AccountCancellationInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import app.event.Event

/**
 * Each operation has its own success and error events. Apply errors keep the full Result2.Error,
 * while the others carry only a String.
 */
data class HelpAndFeedbackUiModel(
    val showProgress: Boolean,
    val submitFeedbackSuccess: Event<Unit>?,
    val submitFeedbackError: Event<String>?,
    val getAccountCancellationInfoSuccess: Event<AccountCancellationInfoResponse>?,
    val getAccountCancellationInfoError: Event<String>?,
    val accountCancellationApplySuccess: Event<Unit>?,
    val accountCancellationApplyError: Event<Result2.Error<QianyanResponse>>?,
    val accountCancellationRevokeSuccess: Event<Unit>?,
    val accountCancellationRevokeError: Event<String>?

)
