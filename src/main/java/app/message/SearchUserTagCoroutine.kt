/*
 * Loads the searchable user tags from the repository store. It shows progress first, then replaces
 * the state with either the tag list or the error message, with progress off.
 */
package app.message

import app.data.continuation.getSearchUserTagContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.UserTagResponse
import converters.date.Result2

suspend fun searchUserTagCoroutine(viewModel: AddFriendViewModel) {
    // Because updateUiModel replaces the whole snapshot, this also clears any earlier success or
    // failure event.
    viewModel.updateUiModel(showProgress = true)

    val result = WithContextHelper.safeApiCall {
        getSearchUserTagContinuation(viewModel.qianyanRepository.store)
    }
    when (result) {
        is Result2.Success -> {
            val userTagResponse = result.data
            viewModel.updateUiModel(
                showProgress = false,
                searchUserTagSuccess = Event(userTagResponse.list),
                searchUserTagFail = null
            )
        }
        is Result2.Error -> {
            viewModel.updateUiModel(
                showProgress = false,
                searchUserTagSuccess = null,
                searchUserTagFail = Event(result.errorMessage)
            )
        }
    }
}
