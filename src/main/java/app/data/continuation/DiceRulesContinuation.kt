package app.data.continuation

import com.zhy.qianyan.core.data.datasource.MessageDataSource

/**
 * Overload of the gid variant; this one takes no club id.
 */
suspend inline fun MessageDataSource.getDiceRules() = clubChatApi.getDiceRules()
