/*
 * Backs the help and feedback screen by pushing every outcome to feedbackState as a fresh
 * HelpAndFeedbackUiModel built by updateState. Feedback submission (the submitFeedback extension)
 * and cancellation revoke run in coroutines and report through that same method, so progress and
 * result events share one LiveData. mUploadAttachmentManager is lateinit and must be assigned
 * before submitFeedback runs.
 */
package app.setting

import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.flags.AttachmentUploader
import app.paging.QuestionsPagingSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zhy.qianyan.core.data.model.AccountCancellationInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import app.event.Event

class HelpAndFeedbackViewModel constructor(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository
) : ViewModel() {

    val feedbackState: MutableLiveData<HelpAndFeedbackUiModel> = MutableLiveData()

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; submitFeedback
     * uses it for every attachment and log upload.
     */
    lateinit var mUploadAttachmentManager: AttachmentUploader

    fun showLoading() {
        updateState(showProgress = true)
    }

    /**
     * Any parameter left out falls back to false or null, so each call replaces the whole state
     * rather than merging into it; showLoading, for instance, clears any earlier success or error
     * event. Apply errors carry the full Result2.Error, while the other errors carry only a
     * message string.
     */
    fun updateState(
        showProgress: Boolean = false,
        submitFeedbackSuccess: Event<Unit>? = null,
        submitFeedbackError: Event<String>? = null,
        accountCancellationInfoSuccess: Event<AccountCancellationInfoResponse>? = null,
        accountCancellationInfoError: Event<String>? = null,
        accountCancellationApplySuccess: Event<Unit>? = null,
        accountCancellationApplyError: Event<Result2.Error<QianyanResponse>>? = null,
        accountCancellationRevokeSuccess: Event<Unit>? = null,
        accountCancellationRevokeError: Event<String>? = null
    ) {
        // Assigning value rather than calling postValue means callers must be on the main thread.
        feedbackState.value = HelpAndFeedbackUiModel(
            showProgress = showProgress,
            submitFeedbackSuccess = submitFeedbackSuccess,
            submitFeedbackError = submitFeedbackError,
            getAccountCancellationInfoSuccess = accountCancellationInfoSuccess,
            getAccountCancellationInfoError = accountCancellationInfoError,
            accountCancellationApplySuccess = accountCancellationApplySuccess,
            accountCancellationApplyError = accountCancellationApplyError,
            accountCancellationRevokeSuccess = accountCancellationRevokeSuccess,
            accountCancellationRevokeError = accountCancellationRevokeError
        )
    }

    /** Withdraws the cancellation application; the result reaches feedbackState. */
    fun revoke() {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { AccountCancellationRevokeJob() }
    }

    /** Builds a new source of the help questions for each pager refresh. */
    fun getHelpMessagesPagingSourceFactory() = { QuestionsPagingSource(qianyanRepository) }
}
