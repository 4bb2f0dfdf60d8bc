package app.article.collection

import app.data.continuation.SaveArticleCollectionDraftContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.showArticleMessage(articleId: Int) {
    showLoading()
    when (val result = WithContextHelper.safeApiCall { SaveArticleCollectionDraftContinuation(articleId, articleRepository.apiHolder) }) {
        is Result2.Error -> postState(showPickerEvent = Event(result.errorMessage))

        is Result2.Success -> postState(titleText = Event(result.data.msg))
    }
}
