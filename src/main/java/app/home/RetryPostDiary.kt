/*
 * Reloads the stored diary draft and, if one exists, posts it as an event for resending.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.event.Event
import kotlinx.coroutines.launch

fun HomeViewModel.retryPostDiary() {
    viewModelScope.launch {
        val draft = qianyanRepository.fetchDiaryStats()
        if (draft == null) return@launch

        postUiState(postDiary = Event(draft))
    }
}
