/*
 * Reads a recommendation flag on the IO dispatcher and reloads search keywords when it differs
 * from the held value.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeFragment.checkUserRecommend(type: Int) {
    val duration = withContext(Dispatchers.IO) {
        flagUtils.userFocusRecommendFlag(type)
    }
    // The reload is launched, not awaited.
    if (duration != searchKeywordLiveData.value) aiViewModel.viewModelScope.launch {
        aiViewModel.getSearchUserKeywordList()
    }
}
