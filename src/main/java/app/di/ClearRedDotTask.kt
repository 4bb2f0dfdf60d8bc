package app.di

import app.AppViewModel

import app.data.continuation.ClearRedDotContinuation
import app.signing.WithContextHelper

/**
 * Clears the red dot for key through the repository's service locator.
 */
suspend fun AppViewModel.clearRedDot(
    key:String
) {
    val repository = qianyanRepository
    WithContextHelper.safeApiCall { ClearRedDotContinuation(key, repository.store) }
}
