package com.zhy.qianyan.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mine.MineUiModel
import com.zhy.qianyan.core.data.model.RegionItem
import app.userinfo.UserInfoUiModel as UserInfoState
import app.account2.QianyanRepository
class MineViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {

    /**
     * All start without a value, so observers receive nothing until one is assigned.
     */
    val userInfo = MutableLiveData<UserInfoState>()
    val regionData = MutableLiveData<RegionItem>()
    val unreadData = MutableLiveData<MineUiModel>()

}
