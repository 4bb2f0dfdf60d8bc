/*
 * Backs the gift dialog. sendGift asks the Qianyan repository to send a gift in a coroutine tied
 * to the ViewModel, and on an Error result posts a GiftState whose error Event carries the
 * repository's message through giftState.
 */
package com.zhy.qianyan.dialog.gift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.model.ColorfulGiftInfo
import com.zhy.qianyan.core.data.model.Gift
import com.zhy.qianyan.core.data.model.User
import converters.date.Result2 as ApiResult
import ji.GiftState
import kotlinx.coroutines.launch
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.event.Event

class GiftViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    val giftState = MutableLiveData<GiftState>()

    /**
     * Builds the whole state on every call, so any field not passed returns to not loading or a
     * null event.
     */
    private fun updateState(
        isLoading: Boolean = false,
        popGift: Event<Gift>? = null,
        popColorfulGift: Event<ColorfulGiftInfo>? = null,
        prepaidEyeSuccess: Event<User?>? = null,
        errorMessage: Event<String>? = null
    ) {
        giftState.postValue(
            GiftState(
                isLoading,
                popGift,
                popColorfulGift,
                prepaidEyeSuccess,
                errorMessage
            )
        )
    }

    fun sendGift(
        giftId: Int,
        singleEyeAmount: Int,
        qianyanId: Int,
        discount: Int = 0,
        count: Int = 1,
        comboId: Int? = null
    ) {
        viewModelScope.launch {
            // The repository takes discount before singleEyeAmount, the reverse of sendGift's own
            // parameter order.
            val result = qianyanRepository.sendGift(giftId, discount, singleEyeAmount, qianyanId, count, comboId)
            // Only errors are posted; a success or any other result posts nothing, and no loading
            // state is shown while the request runs.
            if (result is ApiResult.Error) {
                updateState(errorMessage = Event(result.message))
            }
        }
    }
}
