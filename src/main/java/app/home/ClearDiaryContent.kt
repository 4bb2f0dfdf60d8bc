/*
 * Empties the stored diary draft's text, saves it, then asks the UI to open editing.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.event.Event
import kotlinx.coroutines.launch

fun HomeViewModel.clearDiaryContent() {
    viewModelScope.launch {
        val draft = qianyanRepository.fetchDiaryStats()
        // Without a draft, nothing is saved or posted.
        if (draft == null) return@launch

        draft.content = ""
        qianyanRepository.database.groupDao.updateDiaryDraft(draft)
        postUiState(toEditDiary = Event(Unit))
    }
}
