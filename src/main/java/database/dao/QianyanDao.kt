package database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity

@Dao
abstract class QianyanDao {
    /**
     * LIMIT 1 treats the table as holding a single draft. The save, clear and status methods all
     * act on this row only.
     */
    @Query("SELECT * FROM diary_draft LIMIT 1")
    abstract suspend fun getDiaryDraft(): DiaryDraftEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDiaryDraft(diaryDraft: DiaryDraftEntity): Long

    /**
     * The transaction keeps the lookup and the write together, so two saves cannot both take the
     * insert branch. The returned id is the existing row's id on update, or the row id from the
     * insert.
     */
    @Transaction
    open suspend fun saveDiaryDraft(diaryDraft: DiaryDraftEntity): DiaryDraftEntity {
        val existingDraft = getDiaryDraft()
        val id = if (existingDraft != null) {
            // If a draft exists, update its content but keep the ID.
            val updatedDraft = diaryDraft.copy(id = existingDraft.id)
            updateDiaryDraft(updatedDraft)
            updatedDraft.id
        } else {
            // No draft exists, insert the new one and get its auto-generated ID.
            insertDiaryDraft(diaryDraft)
        }
        // Return the complete entity with the confirmed ID.
        return diaryDraft.copy(id = id)
    }

    @Update
    abstract suspend fun updateDiaryDraft(diaryDraft: DiaryDraftEntity)

    @Delete
    abstract suspend fun deleteDiaryDraft(diaryDraft: DiaryDraftEntity)

    /**
     * 彻底清除【写日记界面】的草稿。
     * 这个方法直接删除对应的数据，而不是更新状态。
     */
    @Transaction
    open suspend fun clearDiaryDraft() {
        getDiaryDraft()?.let { draft ->
            deleteDiaryDraft(draft)
        }
    }
    /**
     * 更新【写日记界面】草稿的状态。
     * 这个方法只负责修改 status 字段。
     */
    @Transaction
    open suspend fun updateDiaryDraftState() {
        // Only status changes, to 0. With no draft stored, nothing happens.
        getDiaryDraft()?.let { draft ->
            val updatedDraft = draft.copy(status = 0)
            updateDiaryDraft(updatedDraft)
        }
    }
}
