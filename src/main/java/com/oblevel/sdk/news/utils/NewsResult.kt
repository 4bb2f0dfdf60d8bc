package com.oblevel.sdk.news.utils

import com.oblevel.sdk.news.data.Result
import kotlin.coroutines.cancellation.CancellationException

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
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(errorMessage)
    }
