/*
 * Holds the talk tab state; postState wraps the given success list or error text in a fresh model
 * and replaces the LiveData value.
 */
package app.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ScrapDraftHolder
import app.event.Event
import com.zhy.qianyan.core.data.bean.TalkBean

class TalkTabViewModel(val talkRepository: ScrapDraftHolder) : ViewModel() {
    val talkLiveData = MutableLiveData<TalkTabUiModel>()

    fun postState(talkSuccess: Event<List<TalkBean>>? = null, talkError: Event<String>? = null) {
        val state = TalkTabUiModel(talkSuccess, talkError)
        talkLiveData.value = state
    }
}
