/*
 * Calls clubChatApi.checkFocus with the given uid and returns its result.
 */
package app.data.continuation

import holders.MessageApiHolder
internal suspend fun checkFocusCall(uid: Int, serviceSupplier: MessageApiHolder) =
    serviceSupplier.clubChatApi.checkFocus(uid)
