/*
 * Fetches the dice rule for gid via clubChatApi.getDiceRule; overloads the parameterless
 * getDiceRules.
 */
package app.data.continuation

import holders.MessageApiHolder

suspend inline fun MessageApiHolder.getDiceRules(
    gid: Int
) = clubChatApi.getDiceRule(gid)
