/*
 * Runs the payment dialog's VIP and red packet order calls. Each public method launches a
 * coroutine on viewModelScope, emits a loading-only state, awaits one QianyanRepository call, and
 * then sets a new VipChargeState holding a single one-shot Event for the outcome. emitState builds
 * every field fresh each time, so each emission clears all earlier results and observers see only
 * the latest. When an order check or red packet completion succeeds, the account repository is
 * given the VIP and balance change before the state is emitted.
 */
package com.zhy.qianyan.dialog.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import kotlinx.coroutines.launch
import pay.CheckVipOrderRequest
import pay.RedPacketOrderRequest
import pay.VipChargeState
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

class MireRenViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Written only through emitState, which sets value; viewModelScope runs on the main thread by
     * default, as LiveData.value requires.
     */
    internal val uiState = MutableLiveData<VipChargeState>()

    // Emits a state that only shows loading.
    private fun resetState() {
        emitState(isLoading = true)
    }

    /**
     * Every parameter defaults to null or false, so naming one field yields a state with only that
     * field set; for example, emitState() gives a state that is neither loading nor carrying any
     * result.
     */
    private fun emitState(
        isLoading: Boolean = false,
        createVipOrderState: Event<CreateVipOrderState>? = null,
        activateVipState: Event<ActivateVipState>? = null,
        wechatPayState: Event<WechatPayState>? = null,
        vivoPayState: Event<VivoPayState>? = null,
        checkVipPayState: Event<CheckVipOrderRequest>? = null,
        errorCheckVipPayState: Event<Triple<Int, String, CheckVipOrderRequest>>? = null,
        checkVipOrderState: Event<CheckVipOrderState>? = null,
        errorCheckVipOrderState: Event<ErrorCheckVipOrderState>? = null,
        balanceState: Event<Int>? = null,
        errorBalanceState: Event<Triple<Int, String, RedPacketOrderRequest>>? = null,
        createRedPacketOrderState: Event<CreateRedPacketOrderState>? = null,
        errorCreateRedPacketOrderState: Event<ErrorCreateRedPacketOrderState>? = null,
    ) {
        uiState.value = VipChargeState(
            isLoading = isLoading,
            createVipOrderState = createVipOrderState,
            activateVipState = activateVipState,
            wechatPayState = wechatPayState,
            vivoPayState = vivoPayState,
            checkVipPayState = checkVipPayState,
            errorCheckVipPayState = errorCheckVipPayState,
            checkVipOrderState = checkVipOrderState,
            errorCheckVipOrderState = errorCheckVipOrderState,
            balanceState = balanceState,
            errorBalanceState = errorBalanceState,
            createRedPacketOrderState = createRedPacketOrderState,
            errorCreateRedPacketOrderState = errorCreateRedPacketOrderState
        )
    }

    fun createVipRedPacketOrder(
        payType: Int,
        num: Int,
        amount: Int,
        goodsId: String,
        content: String,
        channelId: String
    ) {
        viewModelScope.launch {
            resetState()
            // The repository takes its arguments in a different order from this method's
            // parameters, so match them by name when either signature changes.
            val result = qianyanRepository.createVipRedPacketOrder(goodsId, num, payType, channelId, amount, content)
            if (result is Result2.Success) {
                emitState(createRedPacketOrderState = Event(CreateRedPacketOrderState(result.data)))
            } else if (result is Result2.Error) {
                emitState(
                    errorCreateRedPacketOrderState = Event(
                        ErrorCreateRedPacketOrderState(result.code, result.message)
                    )
                )
            }
        }
    }

    fun checkVipOrder(data: CheckVipOrderRequest) {
        viewModelScope.launch {
            resetState()
            val result = qianyanRepository.checkVipOrder(data.orderNo, data.type)
            if (result is Result2.Success) {
                // The level-up refresh runs before the balance update, and the original request is
                // echoed back so the observer can tell which order was confirmed.
                if (result.data.levelUp == 1) userRepository.refreshLevelUp()
                userRepository.updateVipAndBalance(result.data.change)
                emitState(checkVipPayState = Event(data))
            } else if (result is Result2.Error) {
                // The Triple carries the code, the message and the request, so the observer can
                // report the failure or retry with the same order.
                emitState(errorCheckVipPayState = Event(Triple(result.code, result.message, data)))
            }
        }
    }

    fun createVipOrder(
        payType: Int,
        goodId: String,
        channelId: String,
        count: Int,
        price: Int,
        discount: Int,
        couponId: Int
    ) {
        viewModelScope.launch {
            resetState()
            val result = qianyanRepository.createVipOrder(goodId, payType, count, channelId, price, discount, couponId)
            if (result is Result2.Success) {
                emitState(createVipOrderState = Event(CreateVipOrderState(result.data)))
            } else {
                emitState()
            }
        }
    }

    fun vipRedPacketOrderComplete(data: RedPacketOrderRequest) {
        viewModelScope.launch {
            resetState()
            val result = qianyanRepository.vipRedPacketOrderComplete(data.orderNo, data.packetType, data.payType)
            if (result is Result2.Success) {
                userRepository.updateVipAndBalance(result.data.change)
                // The event carries the amount from the request, not a value from the response.
                emitState(balanceState = Event(data.amount))
            } else if (result is Result2.Error) {
                emitState(errorBalanceState = Event(Triple(result.code, result.message, data)))
            }
        }
    }
}
