/*
 * Pairs a QianyanRepository with tagLiveData, which observers read for the latest UserTagState;
 * nothing here sets a value.
 */
package com.zhy.qianyan.ui.setting.info

import androidx.lifecycle.ViewModel

import state.UserTagState

import app.account2.QianyanRepository
import androidx.lifecycle.MutableLiveData
class UserTagViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    val tagLiveData = MutableLiveData<UserTagState>()
}
