/*
 * Models an outcome: Success holding non-null data, or Error holding an Exception.
 */
package com.zhy.qianyan.net

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
