/*
 * Refreshes a legacy account by fetching its record with the user id and login sign. It emits a
 * progress state first, then a state carrying either a success event or an error event with the
 * message.
 */
package app.di

import app.event.Event
import com.zhy.qianyan.core.data.model.LegacyAccount
import converters.date.Result2

suspend fun AccountMigrationViewModel.updateTokenCoroutine(
    account: LegacyAccount,
) {
    // Progress is emitted before the fetch suspends, so it covers the whole request.
    AccountMigrationViewModel.emitState(this, showProgress = true)
    when (val v = userRepository.fetchRecord(account.userId, account.loginSign)) {
        is Result2.Success -> {
            AccountMigrationViewModel.emitState(this, updateTokenSuccess = Event(Unit))
        }
        is Result2.Error -> {
            AccountMigrationViewModel.emitState(this, updateTokenError = Event(v.errorMessage))
        }
    }
}
