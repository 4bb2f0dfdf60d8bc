/*
 * Holds user-info screen state and the repositories used to load and change it. State is always
 * replaced as a whole: postState builds a fresh UserInfoState from its arguments, so any field
 * left out falls back to false or null instead of keeping its previous value. pendingTask starts
 * as null until something assigns a ScrapPager to it.
 */
package com.zhy.qianyan.ui.setting.info

import androidx.lifecycle.ViewModel

import state.UserInfoState

import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.flags.AttachmentUploader as ScrapPager

import app.event.Event
import androidx.lifecycle.MutableLiveData

class UserInfoViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: UserRepository
) : ViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfoState>()

    companion object {
        // Every call replaces the whole state. For example, postState(vm, toast = e) yields
        // isInfoLoading false and every event except toast null.
        fun postState(
            viewModel: UserInfoViewModel,
            isInfoLoading: Boolean = false,
            infoError: Event? = null,
            isAvatarLoading: Event? = null,
            avatarError: Event? = null,
            updateAvatarSuccess: Event? = null,
            toast: Event? = null
        ) {
            viewModel.userInfoLiveData.l(
                UserInfoState(
                    isInfoLoading,
                    infoError,
                    isAvatarLoading,
                    avatarError,
                    updateAvatarSuccess,
                    toast
                )
            )
        }
    }

    var pendingTask: ScrapPager? = null
}
