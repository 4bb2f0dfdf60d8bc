/*
 * Adds a favorite whose kind is chosen by action code and passes success as a boolean to the
 * callback. Action 0 uses targetId and type, 1001 uses typeArg and type, and 2001 uses targetId
 * against the article remote store. An unknown action makes no request and reports false.
 */
package app.dialog2

import app.data.continuation.doArticleFavoriteContinuation
import app.data.continuation.doDiaryFavoriteContinuation
import app.data.continuation.DoScrapSheetFavoriteContinuation
import app.di.AccountCallback
import app.signing.WithContextHelper
import converters.date.Result2

class DoFavoriteRoutine(val action: Int, val viewModel: CommonActionViewModel, val targetId : Int, val type : Int, val typeArg : Int, val callback : AccountCallback) {
    public suspend operator fun invoke() {
        val model = this.viewModel
        val repository = model.qianyanRepo
        val currentAction = this.action
        val result = when {
            currentAction == 0 -> {
                WithContextHelper.safeApiCall { doDiaryFavoriteContinuation(targetId, type, repository.store) }
            }
            currentAction == 1001 -> {
                // The continuation object is built outside safeApiCall; only its invokeSuspend
                // call runs inside the wrapper.
                val cont = DoScrapSheetFavoriteContinuation(typeArg, type, repository.store)
                WithContextHelper.safeApiCall { cont.invokeSuspend() }
            }
            currentAction == 2001 -> {
                val store = model.articleRepo.remote
                WithContextHelper.safeApiCall { doArticleFavoriteContinuation(targetId, store) }
            }
            else -> null
        }
        val isSuccess = result is Result2.Success
        callback.invoke(isSuccess)
    }
}
