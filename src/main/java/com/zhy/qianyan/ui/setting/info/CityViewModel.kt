/*
 * Starts city requests on the IO dispatcher and exposes their results through cityLiveData. Each
 * fetchUrl call launches its own coroutine in viewModelScope. The coroutine body is a
 * CityLoadTask, which gets this ViewModel along with the call's url, index and extra values.
 */
package com.zhy.qianyan.ui.setting.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import state.CityLoadTask
import state.CityState

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData

class CityViewModel(val okHttpClient: OkHttpClient) : ViewModel() {
    val cityLiveData = MutableLiveData<CityState>()

    fun fetchUrl(index: Int, url: String, extra: String?) {
        // CityLoadTask is the coroutine body that performs the request for this call
        @Suppress("UNCHECKED_CAST")
        val block = CityLoadTask(url, this@CityViewModel, index, extra, null) as suspend CoroutineScope.() -> Unit
        // Dispatchers.IO keeps the request off the main thread, and viewModelScope cancels the
        // coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO, block = block)
    }
}
