package app.data.continuation

import app.api.TalkApi
import com.zhy.qianyan.core.data.model.CreateTalkRequest

/**
 * 创建谈谈
 */
suspend fun TalkServiceHolder.createTalk(
    summary: Int,
    title: String,
    text: String,
    images: String,
) = (host as TalkApi).createTalk(
    CreateTalkRequest(summary, title, text, images)
)
