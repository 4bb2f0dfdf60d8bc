/*
 * Suspending helper that returns msgService's messages for the given uuid list.
 */
package app.chat

import com.netease.nimlib.sdk.msg.model.IMMessage

suspend fun fetchMessageListByUuid(data: ArrayList<String>): MutableList<IMMessage>? {
    return MessageHelper.msgService.queryMessageListByUuidBlock(data)
}
