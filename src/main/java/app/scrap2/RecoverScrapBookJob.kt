package app.scrap2

import app.data.continuation.RecoverScrapBookContinuation
import app.event.Event
import app.signing.withContext
import converters.date.Result2

suspend fun ScrapBookListViewModel.recoverScrapBookJob(id: Int) {
    // Progress is shown first. Each result branch clears it again and carries its own one-shot
    // event.
    updateState(true)
    when (val result = withContext(RecoverScrapBookContinuation(listOf(id), scrapRepository.scrapDao, null))) {
        is Result2.Success -> {
            updateState(false, recoverState = Event(id))
        }
        is Result2.Error -> {
            updateState(false, recoverError = Event(result.errorMessage))
        }
    }
}
