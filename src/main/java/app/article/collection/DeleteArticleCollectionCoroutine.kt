package app.article.collection

import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall
import app.data.continuation.DeleteArticleCollectionContinuation

suspend fun MineArticleCollectionViewModel.deleteArticleCollectionCoroutine(
    collectionId: Int,
    position: Int,
) {
    // The position is not sent to the server; it is only returned in the success event for the
    // observer.
    showLoading()
    val doArticleCollection = DeleteArticleCollectionContinuation(collectionId, articleRepository.service)
    when (val result2 = safeApiCall(doArticleCollection)) {
        is Result2.Success -> { postState(deleteArticleCollectionSuccess = Event(position)) }
        is Result2.Error -> { postState(deleteArticleCollectionError = Event(result2.errorMessage)) }
    }
}
