/*
 * Holds the account-update dialog's result as observable state. Callers pass up to two one-shot
 * events to postUpdate, which wraps them together in a new AccountUpdateState.
 */
package com.zhy.qianyan.dialog.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import settings.AccountUpdateState

class AccountUpdateViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val updateResult: MutableLiveData<AccountUpdateState> = MutableLiveData()

    fun postUpdate(
        event1: Event<Any>? = null,
        event2: Event<String>? = null
    ) {
        // Setting value directly requires a main-thread caller. Any event left out becomes null,
        // so every call replaces both slots at once.
        updateResult.value = AccountUpdateState(
            event1,
            event2
        )
    }
}
