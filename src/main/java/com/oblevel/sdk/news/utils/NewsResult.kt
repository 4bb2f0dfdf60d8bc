package com.oblevel.sdk.news.utils

import com.oblevel.sdk.news.data.Result

/** How a feed request ended. */
enum class NewsResult {
    SUCCESS, NETWORK_ERROR, SERVER_ERROR, CONFIG_ERROR, TOKEN_ERROR
}

/**
 * Runs one request; a thrown exception (no network, unreadable reply) gives Error with
 * errorMessage.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>, errorMessage: String): Result<T> =
    try {
        call()
    } catch (e: Exception) {
        Result.Error(errorMessage)
    }
