/*
 * Holds one public mutable Boolean LiveData, notFemale, that other code can observe or set.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
class GuardViewModel(repository: QianyanRepository) : ViewModel() {
    val notFemale = MutableLiveData<Boolean>()
}
