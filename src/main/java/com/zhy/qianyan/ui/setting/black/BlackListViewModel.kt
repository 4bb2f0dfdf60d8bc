/*
 * Exposes a LiveData for the black list state. No code here posts to it, and both repositories are
 * only stored.
 */
package com.zhy.qianyan.ui.setting.black

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import blacklist.BlackListState
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
class BlackListViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val blackListState = MutableLiveData<BlackListState>()
}
