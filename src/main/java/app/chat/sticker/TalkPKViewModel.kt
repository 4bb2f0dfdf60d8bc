/*
 * Owns the talk-competition UI state LiveData and the repository the vote coroutine uses. Each
 * emitState call replaces the whole state and leaves both competition-fetch fields null.
 */
package app.chat.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ScrapDraftHolder
import app.event.Event

class TalkPKViewModel(val talkRepository: ScrapDraftHolder) : ViewModel() {
    val uiState = MutableLiveData<TalkPKUiModel>()

    fun emitState(
        showProgress: Boolean = false,
        talkCompetitionVoteSuccess: Event<Pair<Boolean, Int>>? = null,
        talkCompetitionVoteError: Event<Pair<Int, String>>? = null,
    ) {
        // Setting LiveData.value must happen on the main thread.
        uiState.value = TalkPKUiModel(
            showProgress, null, null,
            talkCompetitionVoteSuccess,
            talkCompetitionVoteError
        )
    }
}
