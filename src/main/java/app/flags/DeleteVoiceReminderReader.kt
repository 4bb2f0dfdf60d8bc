package app.flags

import kotlinx.coroutines.flow.first

/**
 * 删除语音提醒读取器。
 *
 * 读取删除语音提醒状态。
 * 初始值为 true。
 */
class DeleteVoiceReminderReader(private val flags: FlagStore) {

    /**
     * 读取删除语音提醒状态。
     *
     * @return 删除语音提醒状态
     */
    suspend fun read(): Boolean {
        return flags.dataStore.data.first()[FlagStore.diaryDeleteVoiceReminderKey] ?: true
    }
}
