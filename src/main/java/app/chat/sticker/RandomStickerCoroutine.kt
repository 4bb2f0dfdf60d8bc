/*
 * Fetches random stickers and publishes them as an onRandomSticker event. loadRandomSticker runs
 * it in viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.chat.sticker

import app.data.continuation.RandomEmoticonContinuation
import app.event.Event
import androidx.lifecycle.viewModelScope
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.launch

class RandomStickerCoroutine(
    private val viewModel: ChatStickerViewModel
) {

    suspend operator fun invoke() {
        val result = WithContextHelper.safeApiCall { RandomEmoticonContinuation(3, viewModel.messageRepository.remote).invokeSuspend() }
        // An error result is dropped: no state is published, so the UI receives nothing.
        if (result is Result2.Success) {
            viewModel.updateState(onRandomSticker = Event(result.data))
        }
    }
}

/** Loads three random warm-up stickers; they arrive as onRandomSticker. */
fun ChatStickerViewModel.loadRandomSticker() {
    viewModelScope.launch { RandomStickerCoroutine(this@loadRandomSticker)() }
}
