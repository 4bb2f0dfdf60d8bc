package com.zhy.qianyan.ui.setting.bag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bag.BagState
import app.account2.QianyanRepository
class BagViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    /**
     * Nothing in this class assigns bagState.
     */
    val bagState = MutableLiveData<BagState>()
}
