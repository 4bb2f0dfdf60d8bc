/*
 * Publishes teenager-mode state for the VIP variant through vipLiveData and keeps three
 * repositories for callers. As in the non-VIP model, postState posts a complete new
 * TeenagerModeVipState with postValue, so it is safe to call off the main thread. Here the last
 * two slots carry hasTeenagerPassword and createPasswordSuccess, not password-input results.
 */
package com.zhy.qianyan.ui.teenager

import androidx.lifecycle.ViewModel

import teenagerstate.TeenagerModeVipState

import repository.DiaryRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.event.Event
import androidx.lifecycle.MutableLiveData

class TeenagerModeVipViewModel(
    val teenagerRepository: DiaryRepository,
    val qianyanRepository: QianyanRepository,
    val userRepository: UserRepository
) : ViewModel() {
    val vipLiveData = MutableLiveData<TeenagerModeVipState>()

    companion object {
        // Each call overwrites all seven fields. For example, postState(vm, deleteSuccess = e)
        // also sets isModeLoading to false and clears modeError, hasTeenagerPassword and the other
        // events.
        fun postState(
            viewModel: TeenagerModeVipViewModel,
            isModeLoading: Boolean = false,
            modeError: Event? = null,
            isDeleteLoading: Event? = null,
            deleteError: Event? = null,
            deleteSuccess: Event? = null,
            hasTeenagerPassword: Event? = null,
            createPasswordSuccess: Event? = null
        ) {
            viewModel.vipLiveData.postValue(
                TeenagerModeVipState(
                    isModeLoading,
                    modeError,
                    isDeleteLoading,
                    deleteError,
                    deleteSuccess,
                    hasTeenagerPassword,
                    createPasswordSuccess
                )
            )
        }

        fun enable(viewModel: TeenagerModeVipViewModel) {
            // Marks loading only; every event field is posted as null.
            postState(viewModel, isModeLoading = true)
        }
    }


}
