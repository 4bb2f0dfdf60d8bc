/*
 * Packs a talk's edited fields into an EditTalkRequest and sends it through talkApi.editTalk.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource
import com.zhy.qianyan.core.data.model.EditTalkRequest

/**
 * The tag argument is sent as the request's parentId field.
 */
suspend fun EditTalkContinuation(
    talkId: Int,
    type: Int,
    status: Int,
    title: String,
    content: String,
    tag: String,
    talkServiceHolder: TalkDataSource
) = talkServiceHolder.talkApi.editTalk(
    EditTalkRequest(
        talkId = talkId,
        type = type,
        status = status,
        title = title,
        content = content,
        parentId = tag
    )
)
