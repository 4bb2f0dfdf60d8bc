/*
 * Holds the authentication screen state as one LiveData of AuthenticationUiModel, which postState
 * replaces whole; the two repositories are public so job functions such as alipayCertVerifyIdJob
 * can reach them.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.AlipayCertVerifyIdResponse
import com.zhy.qianyan.core.data.model.AlipayVerifyResponse

class AuthenticationViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: UserRepository
) : ViewModel() {
    val uiState = MutableLiveData<AuthenticationUiModel>()

    fun postState(
        showProgress: Boolean = false,
        alipayCertVerifyIdSuccess: Event<AlipayCertVerifyIdResponse>? = null,
        alipayCertVerifyIdError: Event<String>? = null,
        alipayVerifySuccess: Event<AlipayVerifyResponse>? = null,
        alipayVerifyError: Event<String>? = null
    ) {
        // Every call builds a fresh model, so omitted arguments fall back to their defaults:
        // posting only showProgress = false clears any earlier events.
        uiState.value = AuthenticationUiModel(showProgress, alipayCertVerifyIdSuccess, alipayCertVerifyIdError, alipayVerifySuccess, alipayVerifyError)
    }
}
