/*
 * Loads paged scrap sheets through a safeApiCall wrapper and saves scrap drafts locally. saveDraft
 * picks insert or update by whether the draft already has an id.
 */
package app.account2

import app.data.continuation.ScrapEditActions
import app.data.continuation.scrapSheetListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity

class ScrapRepository(
    val scrapDao: ScrapEditActions,
    val database: QianyanDatabase
) {
    /**
     * typeId and statusId default to null. The filter passed in the fifth position is always null.
     */
    suspend fun loadScrapSheets(
        page: Int,
        pageSize: Int,
        typeId: Int? = null,
        userId: Int?,
        statusId: Int? = null
    ) = WithContextHelper.safeApiCall { scrapSheetListContinuation(page, pageSize, typeId, statusId, null, userId, scrapDao) }

    suspend fun saveDraft(draft: ScrapDraftEntity): Long {
        // A new draft returns the id saveScrapDraft gives it. An existing draft returns its own
        // id.
        return if (draft.id == null) {
            // Inserting is chosen only when id is null.
            database.giftDao.saveScrapDraft(draft)
        } else {
            database.giftDao.updateScrapDraft(draft)
            draft.id
        }
    }
}
