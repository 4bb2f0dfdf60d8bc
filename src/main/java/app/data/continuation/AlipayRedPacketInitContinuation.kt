package app.data.continuation

import app.api.MessageApiHolder

/**
 * Takes no arguments; the call is forwarded unchanged to clubChatApi.
 */
suspend fun MessageApiHolder.getAlipayRedPacketInitParam() = clubChatApi.getAlipayRedPacketInitParam()
