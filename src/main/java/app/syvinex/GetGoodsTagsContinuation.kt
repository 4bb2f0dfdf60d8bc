package app.syvinex

import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.GetGoodsTagsCall

suspend fun SyviNexViewModel.getGoodsTags() {
    val response = WithContextHelper.safeApiCall { GetGoodsTagsCall(qianyanRepository.store) }
    // postValue lets this run off the main thread; observers receive it later.
    goodsTags.postValue(SyviNexUiModel(Event(response)))
}
