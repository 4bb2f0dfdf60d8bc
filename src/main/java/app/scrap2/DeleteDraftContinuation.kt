/*
 * Deletes the local draft with draftId on the IO dispatcher, then calls onDeleted back on the
 * caller's context once that finishes.
 */
package app.scrap2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDraftContinuation(
    private val onDeleted: () -> Unit,
    private val viewModel: ScrapViewModel,
    private val draftId: Int
) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            viewModel.scrapRepository.database.giftDao.deleteScrapDraftByBook(draftId)
        }
        onDeleted()
    }
}
