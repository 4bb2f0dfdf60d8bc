/*
 * Calls showLoading, then saves a draft for articleId through saveArticleCollectionDraft inside
 * safeApiCall. It then posts either the error message or the response's msg text, each wrapped in
 * an Event.
 */
package app.article.collection

import app.data.continuation.saveArticleCollectionDraft
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.showArticleMessage(articleId: Int) {
    showLoading()
    when (val result = WithContextHelper.safeApiCall { articleRepository.remote.saveArticleCollectionDraft(articleId) }) {
        is Result2.Error -> postState(saveArticleCollectionDraftError = Event(result.errorMessage))

        is Result2.Success -> postState(saveArticleCollectionDraftSuccess = Event(result.data.msg))
    }
}
