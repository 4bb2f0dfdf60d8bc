package com.zhy.qianyan.dialog.common

import androidx.lifecycle.ViewModel
import ph.QianyanRepository
import ph.UserRepository

class ReportViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {

}
