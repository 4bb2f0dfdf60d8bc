/*
 * Checks an order for the account screen and reports it through one LiveData. A loading state is
 * posted first, then either a success or a failure event. Each post replaces the whole state.
 */
package com.zhy.qianyan.ui.setting.account

import account.CheckOrderRequest
import account.MyAccountState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import kotlinx.coroutines.launch
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2 as Result

class MyAccountViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val state = MutableLiveData<MyAccountState>()

    fun checkOrder(data: CheckOrderRequest) {
        viewModelScope.launch {
            // Loading is posted before the request suspends, so the screen shows it while the
            // check runs.
            state.setLoading()
            when (val response = qianyanRepository.checkOrder(data.orderId)) {
                is Result.Success -> {
                    // The stored VIP status and balance are updated from the reply before success
                    // is posted, so observers of the success event see the new values.
                    userRepository.updateVipAndBalance(response.data.change)
                    state.postState(checkOrderSuccess = Event(data))
                }
                is Result.Error -> {
                    // The failure event also carries the original request along with the code and
                    // message.
                    state.postState(checkOrderFailure = Event(Triple(response.code, response.message, data)))
                }
                else -> {}
            }
        }
    }

    private fun MutableLiveData<MyAccountState>.setLoading() = postState(isLoading = true)

    private fun MutableLiveData<MyAccountState>.postState(
        isLoading: Boolean = false,
        drawFailure: Event<Pair<Int?, String>>? = null,
        cancelSubscribeFailure: Event<Pair<Int?, String>>? = null,
        renewSubscribeFailure: Event<Pair<Int?, String>>? = null,
        purchaseFailure: Event<Pair<Int?, String>>? = null,
        checkOrderSuccess: Event<CheckOrderRequest>? = null,
        checkOrderFailure: Event<Triple<Int?, String, CheckOrderRequest>>? = null
    ) {
        // Any field not passed is reset, including isLoading. Because this assigns value directly,
        // it must run on the main thread, which viewModelScope uses by default.
        value = MyAccountState(
            isLoading = isLoading,
            drawFailure = drawFailure,
            cancelSubscribeFailure = cancelSubscribeFailure,
            renewSubscribeFailure = renewSubscribeFailure,
            purchaseFailure = purchaseFailure,
            checkOrderSuccess = checkOrderSuccess,
            checkOrderFailure = checkOrderFailure
        )
    }
}
