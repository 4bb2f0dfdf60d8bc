/*
 * Connects ViewModel requests to the UI: launchRequest runs a suspend request in viewModelScope
 * and posts Loading, then Success or Error, into a MutableLiveData, while vmObserver turns those
 * states into ViewModelResult callbacks.
 */
package com.zhy.qianyan.mvvm.ext

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.mvvm.state.ViewModelResult
import com.zhy.qianyan.mvvm.state.ViewState
import kotlinx.coroutines.launch

@MainThread
inline fun <T> MutableLiveData<ViewState<T>>.vmObserver(
    owner: LifecycleOwner,
    result: ViewModelResult<T>.() -> Unit
) {
    val vmResult = ViewModelResult<T>()
    // The DSL block registers its callbacks on vmResult before observing starts, so the first
    // emitted state already reaches them.
    result(vmResult)

    observe(owner) {
        when (it) {
            is ViewState.Loading -> vmResult.onLoading()
            is ViewState.Success -> {
                vmResult.onSuccess(it.data)
                // onComplete follows both Success and Error but never Loading, so it marks the end
                // of one request.
                vmResult.onComplete()
            }
            is ViewState.Error -> {
                vmResult.onError(it.exception)
                vmResult.onComplete()
            }
        }
    }
}

inline fun <T> ViewModel.launchRequest(
    crossinline request: suspend () -> T,
    viewStateLiveData: MutableLiveData<ViewState<T>>,
    showToast: Boolean = false
) {
    viewModelScope.launch {
        kotlin.runCatching {
            // Setting Loading inside runCatching means an exception from request() goes to
            // parseException, and viewModelScope runs on the main thread, so the plain value
            // assignment is allowed.
            viewStateLiveData.value = ViewState.Loading
            request()
        }.onSuccess {
            viewStateLiveData.parseResult(it, showToast)
        }.onFailure {
            viewStateLiveData.parseException(it, showToast)
        }
    }
}
