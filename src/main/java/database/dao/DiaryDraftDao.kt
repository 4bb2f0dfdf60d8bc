package database.dao

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity

/**
 * The one diary draft: the editor saves into it, a post marks it STATE_POST, and a failed post
 * sets it back to STATE_NORMAL so the editor offers it again.
 */
abstract class DiaryDraftDao {
    abstract suspend fun getDiaryDraft(): DiaryDraftEntity?

    abstract suspend fun insertDiaryDraft(draft: DiaryDraftEntity): Long

    abstract suspend fun updateDiaryDraft(draft: DiaryDraftEntity)

    abstract suspend fun deleteDiaryDraft(draft: DiaryDraftEntity)

    // Keeps a single row: an existing draft is overwritten in place.
    open suspend fun saveDiaryDraft(draft: DiaryDraftEntity) {
        val existing = getDiaryDraft()
        if (existing == null) {
            insertDiaryDraft(draft)
        } else {
            updateDiaryDraft(draft.copy(id = existing.id))
        }
    }

    open suspend fun clearDiaryDraft() {
        getDiaryDraft()?.let { deleteDiaryDraft(it) }
    }

    open suspend fun updateDiaryDraftState() {
        getDiaryDraft()?.let { updateDiaryDraft(it.copy(state = DiaryDraftEntity.STATE_NORMAL)) }
    }
}
