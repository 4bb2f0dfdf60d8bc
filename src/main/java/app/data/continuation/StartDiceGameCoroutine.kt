/*
 * Wraps the chat id and game type in a StartDiceGameRequest and sends it through
 * clubChatApi.sponsorDiceGame.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.StartDiceGameRequest

suspend fun startDiceGame(chatId: String, gameType: String, dataSource: MessageApiHolder) =
    dataSource.clubChatApi.sponsorDiceGame(
        StartDiceGameRequest(chatId, gameType)
    )
