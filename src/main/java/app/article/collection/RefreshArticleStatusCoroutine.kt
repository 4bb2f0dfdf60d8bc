/*
 * Calls showLoading, then sends articleId and status to publishArticleCollection inside
 * safeApiCall. Failure posts the whole Error result rather than just its message, and success
 * posts Event(Unit) because no data is kept.
 */
package app.article.collection

import app.data.continuation.publishArticleCollection
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.refreshArticleStatus(articleId: Int, status: Int) {
    showLoading()
    when (val result = WithContextHelper.safeApiCall { articleRepository.remote.publishArticleCollection(articleId, status) }) {
        is Result2.Error -> postState(publishArticleCollectionError = Event(result))

        is Result2.Success -> postState(publishArticleCollectionSuccess = Event(Unit))
    }
}
