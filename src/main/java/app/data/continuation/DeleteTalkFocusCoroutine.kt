package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

import app.api.TalkApi

/**
 * 取消关注
 */
suspend fun TalkDataSource.deleteTalkFocus(
    talkId: Int
) = talkApi.removeTalkFocus(talkId)
