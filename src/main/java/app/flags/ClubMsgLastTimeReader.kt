/*
 * Reads the saved latest club message time from FlagStore as a Long.
 */
package app.flags

import kotlinx.coroutines.flow.first

/**
 * 最新俱乐部消息时间读取器。
 *
 * 读取已保存的最新俱乐部消息时间。
 */
class ClubMsgLastTimeReader(private val flags: FlagStore) {
    /**
     * 读取最新俱乐部消息时间。
     *
     * @return 最新俱乐部消息时间，未存储时返回 0
     */
    suspend fun read(): Long {
        // Only one snapshot is read, so later changes aren't observed.
        return flags.dataStore.data.first()[FlagStore.clubMsgLastTimeKey] ?: 0L
    }
}
