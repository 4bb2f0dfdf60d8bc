/*
 * Asks the server to drop userId from the black list and, only on Success, removes the same user
 * through the account DAO, so the stored list changes only after the server agrees; an Error shows
 * its message as a short toast.
 */
package app.personal.home

import app.data.continuation.removeBlackUserCall
import app.flags.ReminderToasts
import app.signing.safeApiCall
import converters.date.Result2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Takes the user of the personal home off the signed-in account's black list (its action sheet). */
class CoinPriceAdapterFactory(
    private val viewModel: PersonalHomeViewModel,
    private val userId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The when has one branch for each Result2 case the call can give.
        when (val result = safeApiCall { viewModel.qianyanRepository.store.removeBlackUserCall(userId) }) {
            is Result2.Success -> viewModel.userRepository.database.accountDao.removeBlackUser(userId)
            is Result2.Error -> ReminderToasts.showShortToast(result.errorMessage)
        }
    }
}
