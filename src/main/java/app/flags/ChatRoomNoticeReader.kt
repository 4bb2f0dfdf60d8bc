package app.flags

import kotlinx.coroutines.flow.first

/**
 * 聊天室提示读取器。
 *
 * 读取聊天室提示状态。
 * 初始值为 true。
 */
class ChatRoomNoticeReader(private val flags: FlagStore) {

    /**
     * 读取聊天室提示状态。
     *
     * @return 聊天室提示状态
     */
    suspend fun read(): Boolean {
        return flags.dataStore.data.first()[FlagStore.chatRoomNoticeKey] ?: true
    }
}
