package app.di

import app.event.Event
import com.zhy.qianyan.core.data.model.LegacyAccount
import converters.date.Result2

suspend fun SplashViewModel.updateTokenCoroutine(
    account: LegacyAccount,
) {
    // Progress is emitted before the request, and one success or error event follows once
    // updateToken returns.
    emitState(showProgress = true)
    when (val v = userRepository.updateToken(account.userId, account.loginSign)) {
        is Result2.Success -> {
            emitState(success = Event(Unit))
        }
        is Result2.Error -> {
            emitState(error = Event(v.errorMessage))
        }
    }
}
