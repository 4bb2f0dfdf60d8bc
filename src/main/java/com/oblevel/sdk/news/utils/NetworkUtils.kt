/*
 * Runs an API call and turns any thrown Throwable into a logged error Result carrying the given
 * message.
 */
package com.oblevel.sdk.news.utils

import android.util.Log

import com.oblevel.sdk.news.data.Result

internal suspend inline fun <T> safeApiCall(
    call: suspend () -> Result<T>,
    errorMessage: String
) = try {
    call.invoke()
} catch (e: Throwable) {
    Log.e("okhttp", e.toString())
    Result.Error(errorMessage)
}
