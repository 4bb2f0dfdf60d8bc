package app.message

import app.signing.safeApiCall
import app.data.continuation.PayArticleCoroutine
import app.event.Event
import converters.date.Result2

suspend fun ArticleViewModel.payArticle(
    articleId: Int,
    changeVip: Int,
) {
    // Shows progress before the network call so the UI reflects the pending payment.
    updateUiStateArticle(showProgressBar = true)
    val result =
        safeApiCall(
            PayArticleCoroutine(
                articleId,
                articleRepository.api
            )
        )
    when (result) {
        is Result2.Error -> updateUiStateArticle(payFailEvent = Event(result))
        is Result2.Success -> {
            // The balance change is applied before the success event, so observers reading the
            // balance on success see the new value. The event carries the caller's changeVip, not
            // a value from the response.
            userRepository.applyVipBalanceChange(result.data.change)
            updateUiStateArticle(paySuccessEvent = Event(changeVip))
        }
    }
}
