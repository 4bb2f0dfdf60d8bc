/*
 * Holds privacyState, which fetchPrivacyState fills, and sends privacy changes through the
 * repository's store.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.data.continuation.setUserPrivacyStateContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.UserPrivacyRequest

class PrivacyViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    val privacyState = MutableLiveData<PrivacyUiModel>()

    /**
     * Hands safeApiCall's result back to the caller rather than publishing it, so the caller must
     * handle success and error.
     */
    suspend fun submitPrivacy(value: UserPrivacyRequest) =
        WithContextHelper.safeApiCall {
            setUserPrivacyStateContinuation(qianyanRepository.store, value)
        }
}
