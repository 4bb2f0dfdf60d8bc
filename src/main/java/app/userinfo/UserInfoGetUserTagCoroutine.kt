package app.userinfo

import app.data.continuation.getUserTagCoroutine
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads user tags through safeApiCall, then on the main thread wraps the list in an Event and
 * passes it to emitState. An error result emits nothing, so the previous state stays.
 */
suspend fun UserInfoViewModel.getUserTag() {

    val result = WithContextHelper.safeApiCall { qianyanRepository.store.getUserTagCoroutine() }

    withContext(Dispatchers.Main) {
        when (result) {
            is Result2.Success -> {

                val data = result.data
                val tagData = Event(data.list)

                emitState(
                    tagData = tagData
                )

            }
            is Result2.Error -> {}
        }
    }

}
