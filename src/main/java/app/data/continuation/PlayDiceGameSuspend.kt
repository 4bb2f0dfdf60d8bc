/*
 * Submits a guess for a dice game through the club chat API.
 */
package app.data.continuation

import holders.MessageApiHolder

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.PlayDiceGameRequest

suspend fun playDiceGameSuspend(gameId: Int, guess: String, messageApi: MessageApiHolder) = messageApi.clubChatApi.playDiceGame(PlayDiceGameRequest(gameId, guess))
