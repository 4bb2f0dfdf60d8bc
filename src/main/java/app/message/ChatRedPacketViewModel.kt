/*
 * Runs the network calls and local database reads and writes behind chat red packets of three
 * kinds: gift, VIP and Alipay cash, each inside viewModelScope. Gift packet calls report through
 * uiState. reset() first posts a progress state, then update() posts a fresh RedPacketUiModel
 * carrying one one-shot Event. checkGiftRedPacketStatus also hands its result to callbacks. VIP
 * opening reports through openResult or a toast, while VIP verification and cash opening are
 * handed, with this view model, to helper coroutines. The remaining methods go through chatDao and
 * report nothing back except what onLoad receives.
 */
package app.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.checkGiftRedPacketStatus
import app.data.continuation.sendGiftRedPacketSuspend
import app.data.continuation.openVipRedPacketSuspend
import app.flags.RedPacketStatus
import app.flags.ReminderToasts
import com.zhy.qianyan.core.data.model.AlipayRedPacketInitParamResponse
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderResponse
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.VipRedPacketReceiverListResponse
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.core.data.model.SendGiftInfo
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import converters.date.Result2
import converters.date.Result2 as Result
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class ChatRedPacketViewModel(
    val qianyanRepository: QianyanRepository,
    val messageRepository: MessageRepository,
    userRepository: AccountRepository
) :
    ViewModel() {
    /**
     * Each post replaces the whole model, so observers see only the Event fields set by the latest
     * update(); every other field falls back to null and showProgress to false.
     */
    val uiState = MutableLiveData<RedPacketUiModel>()

    /**
     * 重制页面
     */
    fun reset() {
        // Posts a model whose only set field is showProgress = true, which also drops any Event
        // still held from an earlier call.
        update(true)
    }

    /**
     * 更新页面
     */
    fun update(
        showProgress: Boolean = false,
        getAlipayRedPacketInitParamSuccess: Event<AlipayRedPacketInitParamResponse>? = null,
        getAlipayRedPacketInitParamFail: Event<String>? = null,
        getAlipayAuthParamSuccess: Event<String>? = null,
        getAlipayAuthParamFail: Event<String>? = null,
        bindingAlipaySuccess: Event<Unit>? = null,
        bindingAlipayFail: Event<String>? = null,
        createAlipayRedPacketOrderSuccess: Event<CreateAlipayRedPacketOrderResponse>? = null,
        createAlipayRedPacketOrderFail: Event<String>? = null,
        openAlipayRedPacketSuccess: Event<Unit>? = null,
        openAlipayRedPacketFail: Event<Result.Error<OpenAlipayRedPacketResponse>>? = null,
        openVipRedPacketSuccess: Event<Unit>? = null,
        openVipRedPacketFail: Event<Result.Error<QianyanResponse>>? = null,
        getVipRedPacketReceiverListSuccess: Event<VipRedPacketReceiverListResponse>? = null,
        getVipRedPacketReceiverListFail: Event<String>? = null,
        sendGiftRedPacketSuccess: Event<SendGiftRedPacketData>? = null,
        sendGiftRedPacketError: Event<Pair<Int, String>>? = null,
        checkGiftRedPacketStatusSuccess: Event<GiftRedPacketInfoData>? = null,
        checkGiftRedPacketStatusError: Event<Pair<Int, String>>? = null,
        receiveGiftRedPacketSuccess: Event<GiftRedPacketInfoData>? = null,
        receiveGiftRedPacketError: Event<Pair<Int, String>>? = null,
    ) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, observers receive only the last one, so a reset() quickly followed by
        // update() can reach them as the final state alone.
        uiState.postValue(
            RedPacketUiModel(
                showProgress = showProgress,
                getAlipayRedPacketInitParamSuccess = getAlipayRedPacketInitParamSuccess,
                getAlipayRedPacketInitParamFail = getAlipayRedPacketInitParamFail,
                getAlipayAuthParamSuccess = getAlipayAuthParamSuccess,
                getAlipayAuthParamFail = getAlipayAuthParamFail,
                bindingAlipaySuccess = bindingAlipaySuccess,
                bindingAlipayFail = bindingAlipayFail,
                createAlipayRedPacketOrderSuccess = createAlipayRedPacketOrderSuccess,
                createAlipayRedPacketOrderFail = createAlipayRedPacketOrderFail,
                openAlipayRedPacketSuccess = openAlipayRedPacketSuccess,
                openAlipayRedPacketFail = openAlipayRedPacketFail,
                openVipRedPacketSuccess = openVipRedPacketSuccess,
                openVipRedPacketFail = openVipRedPacketFail,
                getVipRedPacketReceiverListSuccess = getVipRedPacketReceiverListSuccess,
                getVipRedPacketReceiverListFail = getVipRedPacketReceiverListFail,
                sendGiftRedPacketSuccess = sendGiftRedPacketSuccess,
                sendGiftRedPacketError = sendGiftRedPacketError,
                checkGiftRedPacketStatusSuccess = checkGiftRedPacketStatusSuccess,
                checkGiftRedPacketStatusError = checkGiftRedPacketStatusError,
                receiveGiftRedPacketSuccess = receiveGiftRedPacketSuccess,
                receiveGiftRedPacketError = receiveGiftRedPacketError,
            )
        )
    }

    fun checkGiftRedPacketStatus(
        redPacketId: Int,
        redPacketRoomId: Int,
        senderUserNumberId: Int,
        success: (GiftRedPacketInfoData) -> Unit,
        error: (code: Int?, message: String?) -> Unit
    ) {
        viewModelScope.launch {
            reset()
            // Every branch below posts a state with showProgress = false and invokes exactly one
            // of success or error.
            when (val result = WithContextHelper.safeApiCall {
                qianyanRepository.store.checkGiftRedPacketStatus(
                    redPacketId,
                    redPacketRoomId,
                    senderUserNumberId
                )
            }) {
                is Result2.Success -> {
                    val data = result.data.data
                    // A successful response without a data payload is handled as a failure with
                    // code -1 and the fixed network-error text, on both the LiveData event and the
                    // error callback.
                    if (data == null) {
                        update(
                            showProgress = false,
                            checkGiftRedPacketStatusError = Event(
                                -1 to "似乎网络开小差了哦~"
                            )
                        )
                        error(-1, "似乎网络开小差了哦~")
                    } else {
                        update(
                            showProgress = false,
                            checkGiftRedPacketStatusSuccess = Event(data)
                        )
                        success(data)
                    }
                }

                is Result2.Error -> {
                    // The server's code and message are passed unchanged to both the Pair event
                    // and error.
                    update(
                        showProgress = false,
                        checkGiftRedPacketStatusError = Event(result.code to result.errorMessage)
                    )
                    error(result.code, result.errorMessage)
                }
            }
        }
    }

    /** The status a VIP red packet reached when this user opened it. */
    val openResult = MutableLiveData<RedPacketStatus>()

    /**
     * A private chat's session id is the other user's id (type 1); a group's or club's holds its
     * number after the prefix (type 2).
     */
    private fun imTypeOf(sessionId: String) = if (sessionId.all { it.isDigit() }) 1 else 2

    /**
     * Takes the text after the last '_' as a number, or the whole id when there is no '_':
     * "group_45" gives 45, "123" gives 123, and a non-numeric tail such as "abc" gives 0. With
     * imTypeOf, an empty session id counts as all digits, so it gets type 1 and id 0.
     */
    private fun imIdOf(sessionId: String) = sessionId.substringAfterLast('_').toIntOrNull() ?: 0

    /**
     * 领取会员红包. Codes 600201 to 600203 are the packet already taken by this user, all taken and
     * expired.
     */
    fun openRedPacket(sessionId: String, redPacketId: Int) {
        viewModelScope.launch {
            // Success and code 600201 both map to IS_OPEN. Any other error code only shows the
            // server message as a toast and leaves openResult unchanged. Setting value directly
            // works because viewModelScope runs this block on the main thread.
            when (val result = WithContextHelper.safeApiCall { openVipRedPacketSuspend(redPacketId, imTypeOf(sessionId), imIdOf(sessionId), messageRepository.remote) }) {
                is Result2.Success -> openResult.value = RedPacketStatus.IS_OPEN
                is Result2.Error -> when (result.code) {
                    600201 -> openResult.value = RedPacketStatus.IS_OPEN
                    600202 -> openResult.value = RedPacketStatus.GET_FINISH
                    600203 -> openResult.value = RedPacketStatus.TIME_OUT
                    else -> ReminderToasts.showShortToast(result.errorMessage)
                }
            }
        }
    }

    /** 领取前校验会员红包: the code of what this user may do with it, as openRedPacket reads it. */
    fun verifyVipRedPacket(sessionId: String, redPacketId: Int, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            // The helper receives this view model and the session type and id derived as in
            // openRedPacket; callback is passed through as is.
            vipRedPacketVerifyCoroutine(this@ChatRedPacketViewModel, redPacketId, imTypeOf(sessionId), imIdOf(sessionId), callback)
        }
    }

    /** 打开现金红包: the Alipay red packet opens; the outcome goes to the caller's callbacks. */
    fun openCashRedPacket(serialNo: String, redPacketId: Int, messageDelay: Int, dismissDialog: () -> Any?, showError: (Int, String) -> Unit) {
        // dismissDialog is passed inside a new lambda and showError as is, together with this view
        // model and the packet's serial number, id and delay.
        viewModelScope.launch { openAlipayRedPacketVerify(this@ChatRedPacketViewModel, serialNo, redPacketId, messageDelay, { dismissDialog() }, showError) }
    }

    fun receiveGiftRedPacket(messageId: Int, messageRxRoomId: Int, redPacketId: String) {
        viewModelScope.launch {
            // Stores the string packet id with its message and room ids through
            // insertCashRedPacket, with no network call and no completion signal to the caller.
            messageRepository.database.chatDao.insertCashRedPacket(
                redPacketId,
                messageId,
                messageRxRoomId
            )
        }
    }

    fun sendRedPacketMessage(
        redPacketId: Int,
        senderId: Int,
        userId: Int,
        redPacketState: Int,
        senderName: String,
        senderAvatar: String,
    ) {
        viewModelScope.launch {
            // The DAO receives userId before senderId, an order different from this method's
            // parameters, so keep the two aligned if either signature changes.
            messageRepository.database.chatDao.insertGiftRedPacket(
                userId,
                senderId,
                senderName,
                senderAvatar,
                redPacketId,
                redPacketState
            )
        }
    }

    fun insertVipRedPacketInfo(
        redPacketId: Int,
        senderUserNumberId: Int,
        redPacketRoomId: Int,
    ) {
        viewModelScope.launch {
            // Only the packet, sender and room ids are written here; no status value is passed to
            // the DAO.
            messageRepository.database.chatDao.insertVipRedPacket(
                redPacketId,
                senderUserNumberId,
                redPacketRoomId,
            )
        }
    }

    fun queryChatGiftRedPacketInfo(
        redPacketId: Int,
        messageRxRoomId: Int,
        onLoad: (ChatGiftRedPacketInfoEntity?) -> Unit
    ) {
        viewModelScope.launch {
            // onLoad runs on the main thread and may receive null, as its type allows. This DAO
            // call takes the room id first, while queryChatVipRedPacketInfo passes the packet id
            // first.
            onLoad(
                messageRepository.database.chatDao.queryGiftRedPacketInfo(
                    messageRxRoomId,
                    redPacketId,
                )
            )
        }
    }

    fun queryChatVipRedPacketInfo(
        redPacketId: Int,
        messageRxRoomId: Int,
        onLoad: (ChatVipRedPacketInfoEntity?) -> Unit
    ) {
        viewModelScope.launch {
            // Arguments go to queryVipRedPacketInfo in packet-id-then-room order.
            onLoad(
                messageRepository.database.chatDao.queryVipRedPacketInfo(
                    redPacketId,
                    messageRxRoomId,
                )
            )
        }
    }

    /**
     * 发送礼物红包
     */
    fun sendGiftRedPacket(userNumberId: Int, num: Int, list: List<GiftInfo>) {
        // Unlike checkGiftRedPacketStatus, this takes no callbacks, so callers learn the outcome
        // only from uiState.
        viewModelScope.launch {
            reset()
            val sendGiftInfo = mutableListOf<SendGiftInfo>()
            // Each gift maps to one entry in the same order. For example, nums [0, 3] are sent as
            // [1, 3], and a negative num passes through unchanged.
            list.forEach { gift ->
                sendGiftInfo.add(SendGiftInfo(
                    giftId = gift.id,
                    giftNum = gift.num.takeIf { it != 0 }?: 1 // 个数为 0 时按 1 个发送
                ))
            }
            when (val result = WithContextHelper.safeApiCall {
                sendGiftRedPacketSuspend(userNumberId, num, sendGiftInfo, qianyanRepository.store)
            }) {
                is Result2.Success -> {
                    val data = result.data.data
                    // A success with no data payload is posted as error -1 with the fixed
                    // network-error text, as in checkGiftRedPacketStatus.
                    if (data == null) {
                        update(
                            showProgress = false,
                            sendGiftRedPacketError = Event(
                                -1 to "似乎网络开小差了哦~"
                            )
                        )
                    } else {
                        update(
                            showProgress = false,
                            sendGiftRedPacketSuccess = Event(data)
                        )
                    }
                }

                is Result2.Error -> {
                    update(
                        showProgress = false,
                        sendGiftRedPacketError = Event(result.code to result.errorMessage)
                    )
                }
            }
        }
    }
}
