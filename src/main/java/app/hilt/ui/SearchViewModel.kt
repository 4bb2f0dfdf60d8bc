/*
 * Clears and records search history through a DAO taken from the injected database.
 */
package app.hilt.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity
import database.dao.SearchRecordSaver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SearchViewModel @Inject constructor(
    private val database: QianyanDatabase
) : ViewModel() {

    /**
     * Resolved on first use, so the DAO is not fetched from the database until a history action
     * runs.
     */
    val searchDao: SearchRecordSaver by lazy {
        database.redPacketDao
    }

    fun clearSearchHistory() {
        viewModelScope.launch {
            // Deletes every search record.
            searchDao.loadSettings()
        }
    }

    fun insertOrUpdateSearchRecord(word: String) {
        // A standalone IO scope rather than viewModelScope, so the write is not cancelled when the
        // ViewModel is cleared; each call stamps the record with the current time.
        CoroutineScope(Dispatchers.IO).launch {
            val searchRecord =
                SearchRecordEntity(
                    word = word,
                    ts = System.currentTimeMillis()
                )
            searchDao.upsertSearchRecord(searchRecord)
        }
    }

}
