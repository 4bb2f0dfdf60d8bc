package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

import app.api.TalkApi
import com.zhy.qianyan.core.data.model.CreateTalkRequest

/**
 * 创建谈谈
 */
suspend fun TalkDataSource.createTalk(
    summary: Int,
    title: String,
    text: String,
    images: String,
) = talkApi.createTalk(
    CreateTalkRequest(summary, title, text, images)
)
