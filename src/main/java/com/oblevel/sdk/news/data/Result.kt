/*
 * Models an outcome as Success holding non-null data, or Error holding a message and a nullable
 * code that defaults to -1.
 */
package com.oblevel.sdk.news.data

/**
 * Holds either a successful value or an error.
 */
sealed class Result<out T> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val errorMessage: String, val code: Int? = -1) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$errorMessage]"
        }
    }
}
