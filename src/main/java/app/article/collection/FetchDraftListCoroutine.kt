package app.article.collection

import app.data.continuation.ArticleDraftListContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.fetchDraftList() {
    when (val result = WithContextHelper.safeApiCall { ArticleDraftListContinuation(articleRepository.apiHolder) }) {
        is Result2.Error -> postState(suggest = Event(result.errorMessage))

        is Result2.Success -> postState(endPoint = Event(result.data.list))
    }
}
