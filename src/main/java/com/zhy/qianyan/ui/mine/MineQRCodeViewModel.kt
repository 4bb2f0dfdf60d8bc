/*
 * Fetches an invite code for a given type through the account repository's API and publishes it on
 * inviteCodeData, wrapped in an Event inside MineQRUiModel. Each call starts its own coroutine,
 * and whichever result arrives last replaces the LiveData value.
 */
package com.zhy.qianyan.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.continuation.getInviteCode
import app.event.Event
import app.mine.MineQRUiModel
import app.signing.WithContextHelper
import kotlinx.coroutines.launch
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

class MineQRCodeViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Starts empty. It holds only the most recently published code, and each successful fetch
     * overwrites the previous one.
     */
    val inviteCodeData = MutableLiveData<MineQRUiModel>()

    /**
     * 获取邀请码
     */
    fun fetchInviteCode(type:Int) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared and
        // the LiveData is assigned on the main thread.
        viewModelScope.launch {
            // Only a success, or a failure with code 10002, publishes a code. Null data and any
            // other failure leave inviteCodeData unchanged.
            when (val data = WithContextHelper.safeApiCall { userRepository.api.getInviteCode(type) }) {
                is Result2.Success -> {
                    data.data.data?.let {
                        inviteCodeData.value = MineQRUiModel(Event(it))
                    }
                }
                is Result2.Error -> {
                    when (data.code) {
                        10002 -> {
                            // On this path both the error payload and its inner data may be null,
                            // and either being null skips publishing.
                            data.data?.data?.let {
                                inviteCodeData.value = MineQRUiModel(Event(it))
                            }
                        }
                    }
                }
            }
        }
    }
}
