/*
 * Carries up to three optional one-shot home events; a null field means that event was not raised
 * in this update.
 */
package app.home

import app.chat.attachment.DiaryAtUserMessage
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import app.event.Event

data class MessageUiModel(
    @JvmField val diaryAtUserMessages: Event<MutableList<DiaryAtUserMessage>>?, //草稿有被@的用户
    @JvmField val postDiary: Event<DiaryDraftEntity>?, //发送草稿日记
    @JvmField val toEditDiary: Event<Unit>? //编辑草稿日记
)
