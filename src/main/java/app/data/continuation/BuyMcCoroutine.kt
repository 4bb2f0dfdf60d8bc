/*
 * Wraps the good id and count in a BuyMCRequest and sends it through clubChatApi.activateVoice.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.BuyMCRequest

suspend fun buyMc(goodId: Int, count: Int, dataSource: MessageApiHolder) =
    dataSource.clubChatApi.activateVoice(
        BuyMCRequest(goodId, count)
    )
