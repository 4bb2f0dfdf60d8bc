/*
 * Deletes one article from a collection, given a string collection id, after showing loading. The
 * outcome is posted as a Unit success event or an error-message event.
 */
package app.article.collection

import converters.date.Result2
import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.deleteArticle

suspend fun MineArticleCollectionViewModel.deleteArticleCoroutine(
    articleId: Int,
    collectionId: String,
) {
    showLoading()
    when (val result2 = WithContextHelper.safeApiCall { deleteArticle(articleId, collectionId, articleRepository.remote) }) {
        is Result2.Success -> { postState(deleteArticleSuccess = Event(Unit)) }
        is Result2.Error -> { postState(deleteArticleError = Event(result2.errorMessage)) }
    }
}
