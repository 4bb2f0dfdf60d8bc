/*
 * Fetches goods tags from the store and posts the result, success or error, as tagsResponse in
 * goodsTags.
 */
package app.syvinex

import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.getGoodsTagsCall

suspend fun SyviNexViewModel.getGoodsTags() {
    val response = WithContextHelper.safeApiCall { qianyanRepository.store.getGoodsTagsCall() }
    goodsTags.postValue(SyviNexUiModel(Event(response)))
}
