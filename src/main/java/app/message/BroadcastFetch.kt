/*
 * Loads init data from the message remote and stores it as a broadcast Event in view-model state;
 * errors leave state untouched.
 */
package app.message

import app.data.continuation.getInitData
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

internal object BroadcastFetch {
  suspend fun run(viewModel: MessageViewModel) {
    val result = WithContextHelper.safeApiCall { getInitData(viewModel.messageRepository.remote) }
    when (result) {
      is Result2.Success -> viewModel.updateState(getBroadcast = Event(result.data))
      is Result2.Error -> {}
    }
  }
}
