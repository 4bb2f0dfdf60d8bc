/*
 * Returns the talk API's focus-user list through a call that takes no arguments.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.datasource.TalkDataSource

suspend fun FocusUserListContinuation(talkService: TalkDataSource) = talkService.talkApi.getFocusUsers()
