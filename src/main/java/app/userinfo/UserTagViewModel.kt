/*
 * Fetches user tags from the repository through safeApiCall and publishes them as a UserTagUiModel
 * in userTagData. The value is set on the main thread after the call returns, and an error result
 * leaves userTagData unchanged.
 */
package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.data.continuation.getUserTagCoroutine
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserTagViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {

    val userTagData: MutableLiveData<UserTagUiModel> = MutableLiveData()

    /**
     * Suspends for the repository call on the caller's coroutine; safeApiCall returns its outcome
     * as Result2.
     */
    suspend fun getUserTag() {

        val result = WithContextHelper.safeApiCall { qianyanRepository.store.getUserTagCoroutine() }

        // The value setter must run on the main thread.
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {

                    val data = result.data
                    val tagData = Event(data.list)

                    userTagData.value = UserTagUiModel(
                        tagData = tagData
                    )

                }
                is Result2.Error -> {}
            }
        }

    }
}
