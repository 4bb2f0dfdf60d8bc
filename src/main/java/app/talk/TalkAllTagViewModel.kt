/*
 * Holds the tag screen state in one LiveData, and each postState call replaces the whole UI model
 * instead of merging fields.
 */
package app.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ScrapDraftHolder
import app.event.Event
import com.zhy.qianyan.core.data.model.TalkTagListResponse
import converters.date.Result2

class TalkAllTagViewModel(val talkRepository: ScrapDraftHolder) : ViewModel() {
    val tagLiveData = MutableLiveData<TalkAllUiModel>()

    fun postState(showProgress: Boolean = false, tagData: Event<Result2<TalkTagListResponse>>? = null) {
        val state = TalkAllUiModel(
            showProgress = showProgress,
            tagData = tagData
        )
        // LiveData requires a direct value assignment to run on the main thread.
        tagLiveData.value = state
    }
}
