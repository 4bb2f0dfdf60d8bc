/*
 * Runs the membership payment flow against the backend and reports each step through one LiveData
 * of MireRenUiModel snapshots. Each request launches in viewModelScope, first emits a progress
 * snapshot through reset, then runs the call inside WithContextHelper.safeApiCall and branches on
 * Result2. Errors become error events. Successes apply the returned balance change through
 * AccountRepository before the success event is emitted. commitMireRen builds the charge from a
 * dialog and a price, and payCoroutine later confirms the resulting order through checkVipOrder.
 */
package mireren

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.device.DeviceIdProvider
import app.util.CurrencyFormatter
import app.data.continuation.ChargeVipContinuation
import app.data.continuation.CheckVipOrderContinuation
import app.data.continuation.vipRedPacketOrderCompleteSuspend
import app.event.Event
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.ChargeVipResponse
import com.zhy.qianyan.core.data.model.CheckVipOrderResponse
import com.zhy.qianyan.core.data.model.GetPopupResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.VipPrice
import converters.date.Result2
import kotlinx.coroutines.launch

class MireRenViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {

    /**
     * It is written only through setValue, so emits must run on the main thread, which
     * viewModelScope's default dispatcher provides.
     */
    val uiState = MutableLiveData<MireRenUiModel>()

    /**
     * Every outcome is null here, so this also drops any result left over from the previous
     * request.
     */
    fun reset() {
        emitState(
            showProgress = true
        )
    }

    /**
     * Every argument defaults to false or null, so each call replaces the whole state instead of
     * merging with it. A success or error emit also turns progress off.
     */
    fun emitState(
        showProgress: Boolean = false,
        data: Event<List<VipPrice>>? = null,
        error: Event<String>? = null,
        chargeVipOrderSuccess: Event<Triple<ChargeVipResponse, ChargeVipParam, String>>? = null,
        chargeVipOrderError: Event<String>? = null,
        checkOrderSuccess: Event<CheckMireRenData>? = null,
        checkOrderError: Event<Triple<Int, String, CheckMireRenData>>? = null,
        createVipRedPacketOrderSuccess: Event<VipRedPacketOrderData>? = null,
        createVipRedPacketOrderError: Event<String>? = null,
        vipOrderCompleteSuccess: Event<Int>? = null,
        vipOrderCompleteError: Event<Triple<Int, String, CheckGiveMireRenData>>? = null,
        getPopupSuccess: Event<GetPopupResponse>? = null,
        getPopupError: Event<Unit>? = null,
    ) {
        uiState.value = MireRenUiModel(
            showProgress = showProgress,
            data = data,
            error = error,
            chargeVipOrderSuccess = chargeVipOrderSuccess,
            chargeVipOrderError = chargeVipOrderError,
            checkOrderSuccess = checkOrderSuccess,
            checkOrderError = checkOrderError,
            createVipRedPacketOrderSuccess = createVipRedPacketOrderSuccess,
            createVipRedPacketOrderError = createVipRedPacketOrderError,
            vipOrderCompleteSuccess = vipOrderCompleteSuccess,
            vipOrderCompleteError = vipOrderCompleteError,
            getPopupSuccess = getPopupSuccess,
            getPopupError = getPopupError,
        )
    }

    fun chargeVip(
        day: Int,
        isRedEnvelope: Int,
        redEnvelopeId: Int,
        goodsId: String,
        content: String,
        channelId: String
    ) {
        viewModelScope.launch {
            // Progress is shown before the request so the screen reflects the suspended
            // safeApiCall.
            reset()

            // The account id falls back to 0 when no account is signed in. goodsId is sent as
            // discount and day as payType, while redEnvelopeId and content never reach the request
            // and only come back in the success event.
            when (val res = WithContextHelper.safeApiCall { ChargeVipContinuation(
                    userId = RequestSigner.currentAccount?.userId ?: 0,
                    discount = goodsId,
                    payType = day,
                    isRedEnvelope = isRedEnvelope,
                    channelId = channelId,
                    store = qianyanRepository.store
                ).invoke() }) {
                is Result2.Error -> {
                    emitState(chargeVipOrderError = Event(res.errorMessage))

                }
                is Result2.Success -> {
                    // The cast throws inside the coroutine if the successful data is not a
                    // ChargeVipResponse.
                    val resData = res.data as ChargeVipResponse
                    resData.payResult?.let {
                        // A payResult changes the local balance only when day is negative;
                        // otherwise only the event is emitted.
                        if (day < 0) {
                            userRepository.applyVipBalanceChange(it)
                        }
                    }
                    emitState(
                        chargeVipOrderSuccess = Event(
                            Triple(
                                resData,
                                ChargeVipParam(day, redEnvelopeId),
                                content
                            )
                        )
                    )
                }
            }
        }
    }

    fun checkVipOrder(data: CheckMireRenData) {
        viewModelScope.launch {
            reset()
            when (val res = WithContextHelper.safeApiCall { CheckVipOrderContinuation(
                    store = qianyanRepository.store,
                    orderCode = data.orderCode,
                    type = data.orderType
                ) }) {
                is Result2.Error -> {
                    // The original CheckMireRenData travels with the code and message, so the
                    // observer knows which order failed.
                    emitState(checkOrderError = Event(Triple(res.code, res.errorMessage, data)))
                }
                is Result2.Success -> {

                    // This cast smart-casts res.data for the lines below and throws if the data
                    // has another type.
                    res.data as CheckVipOrderResponse
                    // A levelUp of 1 clears the account database before the balance change is
                    // applied.
                    if (res.data.levelUp == 1) {
                        userRepository.clearDatabase()
                    }

                    userRepository.applyVipBalanceChange(res.data.change)
                    emitState(checkOrderSuccess = Event(data))
                }
            }
        }
    }

    fun vipRedPacketOrderComplete(data: CheckGiveMireRenData) {
        viewModelScope.launch {
            reset()
            when (val res = WithContextHelper.safeApiCall { vipRedPacketOrderCompleteSuspend(
                    store = qianyanRepository.store,
                    orderCode = data.orderCode,
                    type = data.orderType,
                    payType = data.payType
                ) }) {
                is Result2.Error -> {
                    emitState(vipOrderCompleteError = Event(Triple(res.code, res.errorMessage, data)))
                }
                is Result2.Success -> {
                    res.data as QianyanResponse
                    userRepository.applyVipBalanceChange(res.data.change)
                    // The event carries discountNumber from the request, not a value from the
                    // response.
                    emitState(vipOrderCompleteSuccess = Event(data.discountNumber))

                }
            }
        }
    }

    /**
     * Orders the plan with the chosen payment (0 phone balance, 2 WeChat, 3 Alipay), less the
     * 糖豆 discount when the dialog's discount switch is on; the order reaches uiState.
     */
    fun commitMireRen(dialog: MireRenDialog, price: VipPrice, paymentType: Int) {
        // A null binding or switch counts as off, because only an explicit true turns the discount
        // on.
        val discount = dialog.binding?.mireRenDiscountSwitch?.isChecked == true
        val amount = if (discount) price.price - price.discountPrice else price.price
        // For example, a price of 30 with a discountPrice of 5 and the switch on gives 25, passed
        // as 2500 in the isRedEnvelope slot with discountNumber as redEnvelopeId. With the switch
        // off it is 3000 and 0.
        chargeVip(
            paymentType, amount * 100, if (discount) price.discountNumber else 0,
            CurrencyFormatter.format(price.type, ""), price.content, DeviceIdProvider.getDeviceId(dialog.requireContext())
        )
    }
}
