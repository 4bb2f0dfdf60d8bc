package app.scrap2

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScrapViewModel.loadDraft(bookId: Int) {
    // The database read runs on the IO dispatcher, off the caller's thread.
    val draft = withContext(Dispatchers.IO) {
        scrapRepository.database.giftDao.getScrapDraftByBook(bookId)
    }
    // When the book has no draft, draftMissing is posted instead.
    if (draft != null) {
        updateUiState(draftLoaded = Event(draft))
    } else {
        updateUiState(draftMissing = Event(Unit))
    }
}
