/*
 * Keeps one handbook draft per book in scrap_drafts, found by book_id. saveScrapDraft runs in one
 * transaction: it reads the book's draft, then either overwrites it with the given fields under
 * the stored id or inserts the given draft, and returns the resulting id.
 */
package database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity

@Dao
abstract class ScrapDraftDao {
    /**
     * 删除指定书本的手帐草稿
     */
    @Query("DELETE FROM scrap_drafts WHERE book_id = :bookId")
    abstract suspend fun deleteScrapDraftByBook(bookId: Int)
    /**
     * 根据书本ID获取对应的手帐草稿
     */
    @Query("SELECT * FROM scrap_drafts WHERE book_id = :bookId")
    abstract suspend fun getScrapDraftByBook(bookId: Int): ScrapDraftEntity?
    /**
     * 插入新的手帐草稿
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertScrapDraft(draft: ScrapDraftEntity): Long
    /**
     * 更新已存在的草稿
     */
    @Update
    abstract suspend fun updateScrapDraft(draft: ScrapDraftEntity)
    /**
     * 核心逻辑：保存草稿。如果已存在则更新其内容，否则插入新草稿。
     * @param draft 要保存的草稿实体
     * @return 返回草稿在数据库中的最终ID
     */
    @Transaction
    open suspend fun saveScrapDraft(draft: ScrapDraftEntity): Long {
        val existingDraft = getScrapDraftByBook(draft.bookId)
        return if (existingDraft != null) {
            // 更新时，除了ID，其他字段以传入的 draft 对象为准
            val updatedDraft = draft.copy(id = existingDraft.id)
            updateScrapDraft(updatedDraft)
            // The stored id is nullable and falls back to 0 when null. The insert branch returns
            // the row id that Room reports for the inserted row.
            existingDraft.id ?: 0L
        } else {
            // 插入时，传入的 draft 就是要插入的对象
            insertScrapDraft(draft)
        }
    }
}
