/*
 * Runs the pre-creation check for an article collection: the API call goes through safeApiCall,
 * and its Result2 outcome is posted as a one-shot Event in the view model's state.
 */
package app.article.collection

import app.data.continuation.checkCreateArticleCollectionSuspend
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

internal suspend fun MineArticleCollectionViewModel.checkCreateArticleCollectionCoroutine() {
    showLoading()
    // Shows loading before the request.
    when (val result = WithContextHelper.safeApiCall { checkCreateArticleCollectionSuspend(articleRepository.articleApi) }) {
        is Result2.Success -> {
            postState(
                checkCreateArticleCollectionSuccess = Event(
                    Unit
                )
            )
        }
        is Result2.Error -> {
            // The whole Error result is forwarded, so observers can read both its code and
            // message.
            postState(checkCreateArticleCollectionError = Event(result))
        }
    }
}
