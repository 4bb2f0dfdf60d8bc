/*
 * Fetches barrage data for a type through safeApiCall and posts the whole result, success or
 * error, as one event.
 */
package app.personal.home

import app.data.continuation.getCandyBarrageCoroutine
import app.event.Event
import app.signing.WithContextHelper

internal suspend fun PersonalHomeViewModel.getCandyBarrageJob(type: Int) {
    val result =
        WithContextHelper.safeApiCall { qianyanRepository.store.getCandyBarrageCoroutine(type) }
    updateState(barrageResponse = Event(result))
}
