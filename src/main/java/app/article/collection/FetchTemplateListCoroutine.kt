/*
 * Requests templates with arguments 0 and 10 inside safeApiCall. It then posts either the error
 * message or the response's list, each wrapped in an Event, through postState.
 */
package app.article.collection

import app.data.continuation.getTemplateListCoroutine
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.fetchTemplateList() {
    when (val result = WithContextHelper.safeApiCall { articleRepository.remote.getTemplateListCoroutine(0, 10) }) {
        is Result2.Error -> postState(getTemplateError = Event(result.errorMessage))

        is Result2.Success -> postState(getTemplateSuccess = Event(result.data.list))
    }
}
