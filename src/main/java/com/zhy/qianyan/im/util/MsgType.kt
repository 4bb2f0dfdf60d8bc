/*
 * Sealed message kinds, each carrying the integer sent as the event type.
 */
package com.zhy.qianyan.im.util

sealed class MsgType(val type: Int) {
    object ActTicketMsg : MsgType(1)
}
