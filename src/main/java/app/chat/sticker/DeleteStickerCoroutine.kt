/*
 * Deletes the given stickers as one suspending step. It shows progress, asks the repository's
 * remote side to delete all the ids, then publishes either a delete-success event or the error
 * message through the view model's uiState. The caller supplies the coroutine.
 */
package app.chat.sticker

import app.data.continuation.deleteEmoticonContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

class DeleteStickerCoroutine(
    private val viewModel: ChatStickerViewModel,
    private val stickerIds: List<Int>
) {

    suspend operator fun invoke() {
        viewModel.updateState(showProgress = true)
        val result = WithContextHelper.safeApiCall { deleteEmoticonContinuation(stickerIds, viewModel.messageRepository.remote) }
        when (result) {
            is Result2.Success -> {
                viewModel.updateState(onDeleteSuccess = Event(Unit))
            }
            is Result2.Error -> {
                viewModel.updateState(onDeleteFail = Event(result.errorMessage))
            }
        }
    }
}
