package app.personal.home

import app.data.continuation.GetCandyBarrageCoroutine
import app.event.Event
import app.signing.WithContextHelper

internal suspend fun PersonalHomeViewModel.getCandyBarrageJob(type: Int) {
    val result =
        WithContextHelper.safeApiCall { GetCandyBarrageCoroutine(type, qianyanRepository.dataSource) }
    // The result goes out as is, success or not, with loading cleared.
    updateState(isLoading = false, barrageEvent = Event(result))
}
