/*
 * Suspending extension on MessageApiHolder that fetches the Alipay red-packet init parameters
 * through clubChatApi.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun MessageApiHolder.getAlipayRedPacketInitParam() = clubChatApi.getAlipayRedPacketInitParam()
