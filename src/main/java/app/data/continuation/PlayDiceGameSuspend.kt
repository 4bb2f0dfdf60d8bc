package app.data.continuation

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.PlayDiceGameRequest

/**
 * guess is passed through as given, with no checks here.
 */
suspend fun playDiceGameSuspend(gameId: Int, guess: String, messageApi: MessageApiHolder) = (messageApi.api as ClubChatApi).playDiceGame(PlayDiceGameRequest(gameId, guess))
