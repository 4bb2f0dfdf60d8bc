package app.data.continuation

import com.zhy.qianyan.core.data.datasource.MessageDataSource

/**
 * Shares its name with the no-argument overload but calls getDiceRule for one gid.
 */
suspend inline fun MessageDataSource.getDiceRules(
    gid: Int
) = clubChatApi.getDiceRule(gid)
