package app.article.collection

import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall
import app.data.continuation.DeleteArticleContinuation

suspend fun MineArticleCollectionViewModel.deleteArticleCoroutine(
    articleId: Int,
    collectionId: String,
) {
    // Loading is shown first. Success posts a Unit event; an error posts the server message, which
    // may be null.
    showLoading()
    val doArticleFavorite = DeleteArticleContinuation(articleId, collectionId, articleRepository.service)
    when (val result2 = safeApiCall(doArticleFavorite)) {
        is Result2.Success -> { postState(deleteArticleSuccess = Event(Unit)) }
        is Result2.Error -> { postState(deleteArticleError = Event(result2.errorMessage)) }
    }
}
