/*
 * Offers one LiveData for the screen's state. No code here posts to it.
 */
package com.zhy.qianyan.ui.setting.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import syvinex.SyviNexState
import app.account2.QianyanRepository
class SyviNexViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val state = MutableLiveData<SyviNexState>()
}
