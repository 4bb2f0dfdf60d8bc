/*
 * Removes an article from favorites after showing loading. It then posts a Unit success event or
 * an event with the error message, and no article id is echoed back.
 */
package app.article.collection

import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall
import app.data.continuation.deleteArticleFavoriteContinuation

suspend fun MineArticleCollectionViewModel.deleteFavoriteArticleCoroutine(articleId: Int) {
    showLoading()
    when (val result2 = safeApiCall { deleteArticleFavoriteContinuation(articleId, articleRepository.remote) }) {
        is Result2.Success -> { postState(deleteFavoriteArticleSuccess = Event(Unit)) }
        is Result2.Error -> { postState(deleteFavoriteArticleError = Event(result2.errorMessage)) }
    }
}
