/*
 * Drives the dice game in a chat: starting and playing a game call the message repository's remote
 * api through WithContextHelper.safeApiCall, and each outcome is published as a new
 * ChatDiceGameUiModel on uiState. Every updateState call builds the whole model again, so a
 * loading state is posted first and then replaced by the result state, which drops the earlier
 * fields. Event wrappers carry the one-shot outcomes for observers. Saved dice throws are read
 * from the local chat DAO and returned through callbacks rather than LiveData.
 */
package app.chat.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.MessageRepository
import app.event.Event
import converters.date.Result2 as ApiResult
import app.signing.WithContextHelper
import app.data.continuation.playDiceGameSuspend
import app.data.continuation.startDiceGame
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity
import com.zhy.qianyan.core.data.model.DiceRule
import com.zhy.qianyan.core.data.model.DiceRuleResponse
import kotlinx.coroutines.launch

class ChatDiceGameViewModel(val repository: MessageRepository) : ViewModel() {
    /**
     * Holds the same instance as the constructor's repository; every method below reads this
     * field.
     */
    private val messageRepository: MessageRepository = repository
    val uiState = MutableLiveData<ChatDiceGameUiModel>()

    /**
     * Arguments that are not passed fall back to false or null. For example,
     * updateState(startSuccess = Event(Unit)) posts isLoading false and clears every other event.
     * It sets value, so it must run on the main thread, as viewModelScope coroutines do.
     */
    fun updateState(
        isLoading: Boolean = false,
        startSuccess: Event<Unit>? = null,
        startError: Event<ErrorResult>? = null,
        playSuccess: Event<DiceRule>? = null,
        playError: Event<String>? = null,
        rules: Event<DiceRuleResponse>? = null,
        error: Event<String>? = null,
        customRules: Event<DiceRuleResponse>? = null,
        customRulesError: Event<String>? = null
    ) {
        // The model takes rules and error before the start fields, so the arguments are placed by
        // position in that order.
        uiState.value = ChatDiceGameUiModel(isLoading, rules, error, startSuccess, startError, playSuccess, playError, customRules, customRulesError)
    }

    private fun showLoading() {
        updateState(isLoading = true)
    }

    fun startDiceGame(sessionId: String, gameType: String) {
        viewModelScope.launch {
            // The loading state lasts only until the result branch posts its own model.
            updateState(isLoading = true)
            val api = messageRepository.remote
            when(val result = WithContextHelper.safeApiCall { startDiceGame(sessionId, gameType, api) }) {
                is ApiResult.Success -> {
                    updateState(startSuccess = Event(Unit))
                }
                is ApiResult.Error -> {
                    // The server code and message travel together in ErrorResult, so observers can
                    // react to the code as well as show the text.
                    updateState(
                        startError = Event(ErrorResult(result.code,result.errorMessage)))
                }
            }
        }
    }

    fun playDiceGame(sessionId: Int,gameType: String, success:(DiceRule)->Unit, fail: (String) -> Unit){
        viewModelScope.launch {
            showLoading()
            val api = messageRepository.remote
            when(val result = WithContextHelper.safeApiCall { playDiceGameSuspend(sessionId, gameType, api) }) {
                is ApiResult.Success -> {
                    // The caller's callback runs before uiState changes, so it sees the rule
                    // before LiveData observers are notified.
                    val diceRule = result.data.result
                    success(diceRule)
                    updateState(playSuccess = Event(diceRule))
                }
                is ApiResult.Error -> {
                    // The error message goes both to the callback and to playError.
                    fail(result.errorMessage)
                    updateState(playError = Event(result.errorMessage))
                }
            }
        }
    }

    fun queryChatDiceGameInfo(
        chatId: String,
        gameType: Int,
        result: (ChatDiceGameInfoEntity?) -> Unit
    ){
        viewModelScope.launch {
            // The entity may be null when no stored row matches; the callback receives it
            // unchanged.
            var diceGameInfoEntity = messageRepository.database.chatDao.queryDiceGameInfo(chatId,gameType)
            result.invoke(diceGameInfoEntity)
        }
    }

    /** The throw that userId made in the dice game of sponsor message msgId, as its card or sheet stores it. */
    fun queryChatDiceGameInfo(msgId: Int, userId: Int, result: (ChatDiceGameInfoEntity?) -> Unit) {
        viewModelScope.launch {
            result.invoke(messageRepository.database.chatDao.queryDiceGameInfoByMsgId(msgId, userId))
        }
    }
}
