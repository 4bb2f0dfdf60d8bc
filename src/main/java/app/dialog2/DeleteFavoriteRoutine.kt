/*
 * Deletes a favorite whose kind is chosen by action code and reports success to the handler as a
 * boolean. Action 0 uses targetId and type, 1001 uses typeArg and type, and 2001 uses targetId
 * against the article repository's remote store. Each request runs inside safeApiCall. Any other
 * action yields null, so the handler gets false without any request being made.
 */
package app.dialog2

import app.article.collection.DialogResultHandler
import app.data.continuation.deleteArticleFavoriteContinuation
import app.data.continuation.deleteDiaryFavoriteSuspend
import app.data.continuation.deleteScrapSheetFavorite
import app.signing.WithContextHelper
import converters.date.Result2

class DeleteFavoriteRoutine(val action: Int, val viewModel: CommonActionViewModel, val targetId: Int, val type: Int, val typeArg: Int, val callback: DialogResultHandler) {
    public suspend operator fun invoke() {
        val model = this.viewModel
        val repository = model.qianyanRepo
        val currentAction = this.action
        val result = when {
            currentAction == 0 -> {
                WithContextHelper.safeApiCall { deleteDiaryFavoriteSuspend(targetId, type, repository.store) }
            }
            currentAction == 1001 -> {
                WithContextHelper.safeApiCall { deleteScrapSheetFavorite(repository.store, typeArg, type) }
            }
            currentAction == 2001 -> {
                val store = model.articleRepo.remote
                WithContextHelper.safeApiCall { deleteArticleFavoriteContinuation(targetId, store) }
            }
            else -> null
        }
        // Only a Result2.Success counts; error results and the null from unknown actions both
        // report false.
        val isSuccess = result is Result2.Success
        callback.invoke(isSuccess)
    }
}
