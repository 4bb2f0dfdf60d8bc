package com.zhy.qianyan.ui.setting.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2

import state.UserTagState

import app.account2.QianyanRepository
class UserTagViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    /**
     * Tag state is the only observable state this view model holds.
     */
    val tagLiveData = j0_2<UserTagState>()
}
