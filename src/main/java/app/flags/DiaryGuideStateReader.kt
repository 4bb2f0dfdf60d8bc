package app.flags

import kotlinx.coroutines.flow.first

/**
 * 日记向导状态读取器。
 *
 * 读取日记向导状态。
 * 初始值为 true。
 */
class DiaryGuideStateReader(private val flags: FlagStore) {

    /**
     * 读取日记向导状态。
     *
     * @return 日记向导状态，未存储时返回 true
     */
    suspend fun read(): Boolean {
        return flags.dataStore.data.first()[FlagStore.diaryGuideStateKey] ?: true
    }
}
