/*
 * Fetches dice rules via clubChatApi.getDiceRules with no arguments; the gid overload calls
 * getDiceRule instead.
 */
package app.data.continuation

import holders.MessageApiHolder

suspend inline fun MessageApiHolder.getDiceRules() = clubChatApi.getDiceRules()
