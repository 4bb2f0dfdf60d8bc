package com.zhy.qianyan.ui.diary

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
/**
 *@description 礼物日志列表
 */
class GiftLogListViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
}
