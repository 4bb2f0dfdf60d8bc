/*
 * Turns a batch of IM messages with ticket attachments into one summary event for the React Native
 * side. Expired tickets are dropped, the remaining ticket counts are added up, and the popup image
 * is taken from the last remaining ticket. The result is wrapped with a numeric message type and
 * sent; nothing is sent when no ticket is still valid.
 */
package com.zhy.qianyan.im.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.im.extension.ActTicketMessage
import com.zhy.qianyan.module.IMConversationModule

object IMMessageToRNUtils {

    /**
     * 发送pk票消息
     */
    fun sendActTicketMsgToRN(message: List<IMMessage>) {
        val ticketMessages = mutableListOf<ActTicketMessage>()
        message.forEach {
            // Each message must carry an ActTicketMessage attachment, or this cast throws
            // ClassCastException and the whole batch is abandoned.
            ticketMessages.add(it.attachment as ActTicketMessage)
        }

        val currentAllAvailableMsgList = mutableListOf<ActTicketMessage>()
        ticketMessages.forEach {
            // expire_time is compared with epoch milliseconds, so a ticket that expires at exactly
            // the current millisecond counts as expired.
            if (System.currentTimeMillis() < it.expire_time) {
                currentAllAvailableMsgList.add(it)
            }
        }

        // 只算最后一条消息的 popup_img 作为pk票展示的样式
        // 算所有未过期的pk票总和

        if (currentAllAvailableMsgList.isNotEmpty()) {
            // 最后一条消息带有展示的pk票样式
            var popupImgUrl = ""
            // 未过期的pk票总和
            var pkTicketSum = 0
            // Example: unexpired tickets with total_num 2 and then 3 give ticketNum 5 and the
            // second ticket's popup_img.
            currentAllAvailableMsgList.forEachIndexed { index, message ->
                if (index == currentAllAvailableMsgList.size - 1) {
                    popupImgUrl = message.popup_img
                }
                pkTicketSum += message.total_num
            }
            val params = Arguments.createMap()
            params.putInt("ticketNum", pkTicketSum)
            params.putString("popupImg", popupImgUrl)
            sendMessageToRN(MsgType.ActTicketMsg, params)
        }
    }

    /**
     * 发送消息给RN端
     */
    private fun sendMessageToRN(msgType: MsgType, data: WritableMap) {
        // Wraps the payload as type plus data and emits it under the event name im_msg, using the
        // React context held by IMConversationModule.
        val params = Arguments.createMap()
        params.putInt("type", msgType.type)
        params.putMap("data", data)
        IMConversationModule.sendTransMisson(IMConversationModule.reactContext, "im_msg", params)
    }

}
