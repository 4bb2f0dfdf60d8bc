/*
 * Emits a loading state, requests the sex-update confirmation through safeApiCall, then publishes
 * the result to the view model.
 */
package app.userinfo

import app.event.Event
import app.signing.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SexUpdateConfirmAction(private val viewModel: UserInfoViewModel) {
    suspend operator fun invoke() {
        viewModel.emitState(showLoading = true)
        val store = viewModel.qianyanRepository.store
        val data =
            safeApiCall {
                store.qianyanService.sexUpdateConfirm()
            }

        // LiveData values must be set on the main thread; showLoading defaults to false in this
        // call, which clears the loading state.
        withContext(Dispatchers.Main) {
            viewModel.emitState(
                sexUpdateConfirmResponse = Event(data),
            )
        }
    }
}
