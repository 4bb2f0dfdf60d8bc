package com.zhy.qianyan.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The React Native version's view models: a request's failure is posted to mException.
 */
open class BaseViewModel : ViewModel() {
    val mException = MutableLiveData<Throwable>()
}
