/*
 * Abstract search-record store; its one concrete method upserts by word through the abstract find,
 * insert and update.
 */
package database.dao

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity
import kotlinx.coroutines.flow.Flow

abstract class SearchRecordSaver {
    abstract val dispatcher: Flow<List<SearchRecordEntity>>

    abstract suspend fun loadSettings(): Any?

    abstract suspend fun findByWord(word: String): SearchRecordEntity?

    abstract suspend fun insertRecord(item: SearchRecordEntity)

    abstract suspend fun updateRecord(item: SearchRecordEntity)

    open suspend fun upsertSearchRecord(item: SearchRecordEntity) {
        val existingRecord = findByWord(item.word)
        if (existingRecord == null) {
            insertRecord(item)
        } else {
            // Taking the existing id makes the update overwrite that row with the new item's
            // values.
            updateRecord(item.copy(id = existingRecord.id))
        }
    }
}
