/*
 * Suspending helper that returns msgService's recent contacts list, which may be null.
 */
package app.chat

import com.netease.nimlib.sdk.msg.model.RecentContact

suspend fun fetchRecentContacts(): MutableList<RecentContact>? {
    return MessageHelper.msgService.queryRecentContactsBlock()
}
