package app.di

import app.AppViewModel

import app.signing.WithContextHelper

/**
 * Clears the red dot for key through the repository's data source.
 */
suspend fun AppViewModel.clearRedDot(
    key:String
) {
    val repository = qianyanRepository
    val dataSource = repository.dataSource
    WithContextHelper.safeCall { dataSource.clearRedDot(key) }
}
