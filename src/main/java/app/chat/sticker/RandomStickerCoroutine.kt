package app.chat.sticker

import app.data.continuation.RandomEmoticonContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

class RandomStickerCoroutine(
    private val viewModel: ChatStickerViewModel
) {

    suspend operator fun invoke() {
        // Only a success is published. On error the state stays as it was, and no progress was
        // shown for this call.
        val result = WithContextHelper.safeApiCall { RandomEmoticonContinuation(3, viewModel.messageRepository.remote).invokeSuspend() }
        if (result is Result2.Success) {
            viewModel.updateState(onRandomSticker = Event(result.data))
        }
    }
}
