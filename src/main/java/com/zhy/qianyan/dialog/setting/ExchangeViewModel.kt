/*
 * Exposes exchange results as LiveData for a dialog to observe. Nothing in this class writes to
 * it, so any value must be set by code holding this ViewModel.
 */
package com.zhy.qianyan.dialog.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import settings.ExchangeState

class ExchangeViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val exchangeResult = MutableLiveData<ExchangeState>()

}
