/*
 * Loads the shortcut icon list and posts its result to shortcutIconList. A failed call posts
 * nothing, so the previous list stays.
 */
package app.di

import app.AppViewModel

import app.data.continuation.listShortcutIconContinuation
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun AppViewModel.getListShortcutIconCoroutine() {
    when (val v = WithContextHelper.safeApiCall {
        listShortcutIconContinuation(qianyanRepository.store)
    }) {
        is Result2.Success -> {
            shortcutIconList.postValue(v.data.result)
        }
        is Result2.Error -> {}
    }
}
