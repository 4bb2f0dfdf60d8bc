package com.zhy.qianyan.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.RegionItem
import minestate.UserInfoState
import app.account2.QianyanRepository
class MineViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {

    /**
     * Both start without a value, so observers receive nothing until one is assigned.
     */
    val userInfo = MutableLiveData<UserInfoState>()
    val region = MutableLiveData<RegionItem>()

}
