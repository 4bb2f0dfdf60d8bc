/*
 * Pays for an article remotely: posts loading, then either the error, or applies the returned
 * balance change before posting success carrying changeVip.
 */
package app.message

import app.signing.safeApiCall
import app.data.continuation.payArticleCoroutine
import app.event.Event
import app.message.ArticleViewModel.Companion.postState
import converters.date.Result2

suspend fun ArticleViewModel.payArticle(
    articleId: Int,
    changeVip: Int,
) {
    postState(showLoading = true)
    val result =
        safeApiCall { articleRepository.remote.payArticleCoroutine(articleId) }
    when (result) {
        is Result2.Error -> postState(payArticleError = Event(result))
        is Result2.Success -> {
            userRepository.applyVipBalanceChange(result.data.change)
            postState(payArticleSuccess = Event(changeVip))
        }
    }
}
