package app.scrap2

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity
import com.zhy.qianyan.core.data.model.ScrapBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Saves a scrap draft to the repository off the main thread, keeps the returned draft id,
 * then runs the callback.
 */
class ScrapDraftSaver(
    private val viewModel: ScrapViewModel,
    private val book: ScrapBook,
    private val draftJson: JSONObject,
    private val callback: () -> Unit
) {
    suspend fun save() {
        withContext(Dispatchers.IO) {
            // The returned id replaces draftId, so the next save sends the id from this one.
            viewModel.draftId = viewModel.scrapRepository.saveDraft(
                ScrapDraftEntity(
                    viewModel.draftId,
                    book.bookId,
                    draftJson.toString(),
                    System.currentTimeMillis()
                )
            )
        }
        // Runs after the IO block completes, back on the caller's dispatcher.
        callback()
    }
}
