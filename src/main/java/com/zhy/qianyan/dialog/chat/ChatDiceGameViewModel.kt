/*
 * Drives the chat dice game: each action runs in viewModelScope and reports through caller
 * callbacks and the diceGameState LiveData. A request first posts a loading state, then posts one
 * event that carries the server result or the error message. postState rebuilds the whole
 * DiceGameState on every call, so any event not passed is cleared. The two query methods read
 * stored game info from the local database, keyed by an int id or a string group id, and pass it
 * straight to a callback.
 */
package com.zhy.qianyan.dialog.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity
import com.zhy.qianyan.core.data.model.DiceRule
import converters.date.Result2
import kotlinx.coroutines.launch
import app.account2.MessageRepository
import app.signing.safeApiCall
import app.event.Event
import yh.DiceGameState

class ChatDiceGameViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {

    /**
     * Each post replaces the previous snapshot instead of merging into it.
     */
    val diceGameState = MutableLiveData<DiceGameState>()


    companion object {
        private fun postState(
            chatDiceGameViewModel: ChatDiceGameViewModel,
            showLoading: Boolean = false,
            onPlayDiceGame: Event<String>? = null,
            onInitMyDiceGame: Event<ChatDiceGameInfoEntity>? = null,
            onReplayGame: Event<Unit>? = null,
            onNoWinner: Event<Unit>? = null,
            onDiceRule: Event<DiceRule>? = null,
            onDiceError: Event<String>? = null,
            onQuerySuccess: Event<ChatDiceGameInfoEntity>? = null,
            onQueryError: Event<String>? = null,
        ) {
            // showLoading defaults to false, so every post other than a reset also ends the
            // loading state.
            chatDiceGameViewModel.diceGameState.postValue(
                DiceGameState(
                    showLoading = showLoading,
                    onPlayDiceGame = onPlayDiceGame,
                    onInitMyDiceGame = onInitMyDiceGame,
                    onReplayGame = onReplayGame,
                    onNoWinner = onNoWinner,
                    onDiceRule = onDiceRule,
                    onDiceError = onDiceError,
                    onQuerySuccess = onQuerySuccess,
                    onQueryError = onQueryError,
                )
            )
        }


        /**
         * 重置数据快照
         */
        fun resetState(chatDiceGameViewModel: ChatDiceGameViewModel) {
            // Posts loading with every event cleared, so no earlier result remains in the snapshot
            // while the new request runs.
            postState(chatDiceGameViewModel, showLoading = true)
        }


        /**
         * 请求骰子游戏数据
         */
        fun requestDiceGameInfo(
            chatDiceGameViewModel: ChatDiceGameViewModel,
            groupId: String? = null,
            chatId: Int? = null,
            chatType: Int
        ) {
            // The coroutine is tied to the view model's scope and is cancelled when the view model
            // is cleared. The optional groupId and chatId are forwarded as given.
            chatDiceGameViewModel.viewModelScope.launch {
                fetchDiceGameInfo(
                    chatDiceGameViewModel = chatDiceGameViewModel,
                    groupId = groupId,
                    chatId = chatId,
                    chatType = chatType,
                )
            }
        }


    }


    /**
     * 掷骰子
     */
    fun playDiceGame(
        chatId: Int,
        groupId: String,
        success: (diceRule: DiceRule) -> Unit,
        fail: (message: String) -> Unit,
    ) {
        viewModelScope.launch {
            resetState(this@ChatDiceGameViewModel)
            when (val response =
                safeApiCall { playDiceGameRequest(chatId, groupId, messageRepository.api) }) {
                is Result2.Success -> {
                    val diceRule = response.data.result
                    // The callback runs before the LiveData post, and both receive the same
                    // DiceRule.
                    success(diceRule)
                    postState(this@ChatDiceGameViewModel, onDiceRule = Event(response.data.result))
                }

                is Result2.Error -> {
                    // On failure, the same message goes to the fail callback and to the
                    // onDiceError event.
                    fail(response.message)
                    postState(this@ChatDiceGameViewModel, onDiceError = Event(response.message))
                }
            }
        }
    }

    // 查询当前模块 - 游戏数据
    fun queryChatDiceGameInfo(
        groupId: Int,
        chatType: Int,
        onSuccess: (ChatDiceGameInfoEntity) -> Unit,
    ) {
        viewModelScope.launch {
            val chatDiceGameInfoEntity =
                messageRepository.database.messageDao()
                    .queryChatDiceGameInfo(groupId, chatType)
            // viewModelScope uses the main dispatcher, so onSuccess runs on the main thread with
            // the DAO result exactly as returned.
            onSuccess(chatDiceGameInfoEntity)
        }
    }

    // 查询群聊 - 游戏数据
    fun queryChatDiceGameInfoByGroup(
        groupId: String,
        chatType: Int,
        onSuccess: (ChatDiceGameInfoEntity) -> Unit,
    ) {
        viewModelScope.launch {
            val chatDiceGameInfoEntity =
                messageRepository.database.messageDao()
                    .queryChatDiceGameInfoByGroup(groupId, chatType)
            // Works the same way as queryChatDiceGameInfo, but is keyed by the string group id
            // through a separate DAO query.
            onSuccess(chatDiceGameInfoEntity)
        }
    }
}
