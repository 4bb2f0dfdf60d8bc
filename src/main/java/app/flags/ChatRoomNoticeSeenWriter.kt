package app.flags

import androidx.datastore.preferences.core.edit

/**
 * Marks the chat room notice as seen, so ChatRoomNoticeReader reads false from then on.
 */
class ChatRoomNoticeSeenWriter(private val flags: FlagStore) {
    suspend operator fun invoke() {
        flags.dataStore.edit { it[FlagStore.chatRoomNoticeKey] = false }
    }
}
