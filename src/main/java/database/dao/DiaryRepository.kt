/*
 * Abstract storage contract for teenager-mode diaries: a paged source keyed by Int, an Int stream,
 * lookup by id, and saving.
 */
package database.dao

import androidx.paging.DataSource

import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity
import kotlinx.coroutines.flow.Flow

abstract class DiaryRepository {
    abstract val dao: DataSource.Factory<Int, TeenagerModeDiaryEntity>
    abstract val dispatcher: Flow<Int>

    abstract suspend fun loadDiaries(id: Int): Any?

    abstract suspend fun saveDiary(item: TeenagerModeDiaryEntity): Long
}
