/*
 * Deletes an article collection on the server after showing loading. It then posts either a
 * success event carrying the given list position or an error event with the message.
 */
package app.article.collection

import converters.date.Result2
import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.deleteArticleCollectionContinuation

suspend fun MineArticleCollectionViewModel.deleteArticleCollectionCoroutine(
    collectionId: Int,
    position: Int,
) {
    showLoading()
    when (val result2 = WithContextHelper.safeApiCall { deleteArticleCollectionContinuation(collectionId, articleRepository.remote) }) {
        is Result2.Success -> { postState(deleteArticleCollectionSuccess = Event(position)) }
        is Result2.Error -> { postState(deleteArticleCollectionError = Event(result2.errorMessage)) }
    }
}
