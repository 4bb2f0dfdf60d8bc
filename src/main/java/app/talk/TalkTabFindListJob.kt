/*
 * Builds the flat list for the talk tab from tag groups: a leading item, a header plus items for
 * each non-empty tag, and a closing header; on error only the message is posted.
 */
package app.talk

import app.data.continuation.TalkByFindListContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.TalkBean
import converters.date.Result2

suspend fun TalkTabViewModel.getTalkByFindList() {
    val result = WithContextHelper.safeApiCall { TalkByFindListContinuation(talkRepository.store) }
    when (result) {
        is Result2.Success -> {
            val talkList = mutableListOf<TalkBean>()
            talkList.add(TalkBean(3))
            val models = result.data.result
            models.forEach { model ->
                if (model.talkList.isNotEmpty()) {
                    talkList.add(TalkBean(1, model.tagId, label = model.tagName))
                    talkList.addAll(model.talkList.map { TalkBean(2, talkInfo = it) })
                }
            }
            talkList.add(TalkBean(1, label = "更多话题"))
            postState(talkSuccess = Event(talkList.toList()))
        }
        is Result2.Error -> {
            postState(talkError = Event(result.errorMessage))
        }
    }
}
