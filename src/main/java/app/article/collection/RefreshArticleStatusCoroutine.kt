package app.article.collection

import app.data.continuation.PublishArticleCollectionContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.refreshArticleStatus(articleId: Int, status: Int) {
    showLoading()
    when (val result = WithContextHelper.safeApiCall { PublishArticleCollectionContinuation(articleId, status, articleRepository.apiHolder) }) {
        is Result2.Error -> postState(lifecycleCleared = Event(result))

        is Result2.Success -> postState(countersign = Event(Unit))
    }
}
