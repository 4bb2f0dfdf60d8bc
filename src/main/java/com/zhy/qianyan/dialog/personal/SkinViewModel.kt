/*
 * Applies a world skin by goods id and publishes the outcome. setWorldSkin calls the repository.
 * On success it refreshes level-up when the response flags it and passes the response to
 * handleReminder. It then wraps the raw result in a one-shot Event inside a new SkinState. No
 * loading state is emitted first, and success and failure reach observers through the same field.
 */
package com.zhy.qianyan.dialog.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.core.data.model.ReminderResponse
import app.event.Event
import kotlinx.coroutines.launch
import personal.SkinState
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2
import util.handleReminder

class SkinViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    internal val skinState = MutableLiveData<SkinState>()
    internal val goodsState = MutableLiveData<Goods>()

    /**
     * The arguments are passed to SkinState by position, so their order must match its
     * constructor.
     */
    private fun emitState(
        setBgResponse: Event<Result2<ReminderResponse>>? = null,
        errorSetBgResponse: Event<Triple<Int, String, Int>>? = null,
        setWorldSkinResponse: Event<Result2<ReminderResponse>>? = null,
    ) {
        skinState.value = SkinState(setBgResponse, errorSetBgResponse, setWorldSkinResponse)
    }

    fun setWorldSkin(goodsId: Int) {
        viewModelScope.launch {
            val result = qianyanRepository.setWorldSkin(goodsId)
            if (result is Result2.Success) {
                val response = result.data
                if (response.levelUp == 1) userRepository.refreshLevelUp()
                handleReminder(response)
            }
            // This is emitted for every result type, after any success side effects have finished.
            emitState(setWorldSkinResponse = Event(result))
        }
    }
}
