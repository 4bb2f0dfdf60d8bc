/*
 * Models a screen's state as loading, success carrying data, or an error with its exception.
 */
package com.zhy.qianyan.mvvm.state

sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()

    data class Success<T>(val data: T) : ViewState<T>()

    data class Error(val exception: Exception) : ViewState<Nothing>()

}
