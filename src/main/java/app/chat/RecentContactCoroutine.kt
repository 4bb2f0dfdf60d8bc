/*
 * Suspending helper that returns msgService's recent contact for one session id and session type,
 * or null.
 */
package app.chat

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

suspend fun fetchRecentContact(id: String, sessionType: SessionTypeEnum): RecentContact? {
    return MessageHelper.msgService.queryRecentContact(id, sessionType)
}
