package com.zhy.qianyan.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apicall.apiCallDirect
import datasource.getInviteCodeRequest
import app.event.Event
import kotlinx.coroutines.launch
import minestate.InviteCodeState
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

class MineQRCodeViewModel(private val userRepository: UserRepository) : ViewModel() {

    val inviteCode = MutableLiveData<InviteCodeState>()

    /**
     * 获取邀请码
     */
    fun getInviteCode(type:Int) {
        viewModelScope.launch {
            // Only a success, or a failure with code 10002, publishes a code. Null data and any
            // other failure leave inviteCode unchanged.
            when (val data = apiCallDirect { getInviteCodeRequest(type, userRepository.localSource) }) {
                is Result2.Success -> {
                    data.response.data?.let {
                        inviteCode.value = InviteCodeState(Event(it))
                    }
                }
                is Result2.Error -> {
                    when (data.code) {
                        // A 10002 failure still carries invite code data, so it is published the
                        // same way as a success.
                        10002 -> {
                            data.response?.data?.let {
                                inviteCode.value = InviteCodeState(Event(it))
                            }
                        }
                    }
                }
            }
        }
    }
}
