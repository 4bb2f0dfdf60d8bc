/*
 * Runs the chat red-packet flows for gift, cash and VIP packets. It sends remote requests through
 * the two repositories, reads and writes red-packet records through the message database DAO, and
 * reports results either through the single `state` LiveData, a caller-supplied callback, or both.
 * A remote call that uses `state` first publishes a loading state via `resetState`, then publishes
 * exactly one result event via `updateState`. Each publish replaces the whole
 * `ChatRedPacketState`, so any event not passed in that call becomes null.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.ChatRedPacketState
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity
import com.zhy.qianyan.core.data.model.FavorInfo
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.core.data.model.GoSettleGiftRedPacketData
import com.zhy.qianyan.core.data.model.MatchInfo
import com.zhy.qianyan.core.data.model.OpenCheckResultConfig
import com.zhy.qianyan.core.data.model.QianyanApiResponse
import com.zhy.qianyan.core.data.model.SendGiftInfo
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import com.zhy.qianyan.core.data.model.SendRedPacketData
import com.zhy.qianyan.core.data.model.TxtContData
import com.zhy.qianyan.core.data.model.VoiceData
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.launch
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import request.safeRequest
import request.safeRequestV2

class ChatRedPacketViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    userRepository: UserRepository
) : ViewModel() {
    /**
     * Observers get a fresh `ChatRedPacketState` on each emission, in which at most one event
     * field is non-null, so they should read only the field for the flow they started.
     */
    val state = MutableLiveData<ChatRedPacketState>()

    /**
     * 查询用户是否领取礼物红包
     */
    fun checkGiftRedPacketStatus(
        chatType: Int,
        targetId: Int,
        redPacketId: Int,
        success: (GiftRedPacketInfoData) -> Unit,
        error: (Int,String) -> Unit
    ){
        viewModelScope.launch {
            // Publishes `isLoading = true` with every event null, which clears whatever event the
            // previous emission carried.
            state.resetState()
            // A Success whose `data` is null is handled as a failure with code -1, so the caller
            // never receives a null `GiftRedPacketInfoData`. Both outcomes are published to
            // `state` before the callback runs, so the caller sees each result twice.
            when(val result = safeRequestV2 {
                qianyanRepository.goodsLocalSource.checkGiftRedPacket(chatType,targetId,redPacketId)
            }){
                is Result2.Success -> {
                    val data = result.response.data
                    if(data != null){
                        // `event17` fills `checkGiftRedPacketResult`; the emission also resets
                        // `isLoading` to false through its default.
                        state.updateState(event17 = Event(data))

                        success.invoke(data)
                    }else{
                        // Uses the same code (-1) and message for both the LiveData event and the
                        // callback, so both reporting channels agree.
                        state.updateState(
                            event18 = Event(Pair(-1,"似乎网络开小差了哦~"))
                        )
                        error.invoke(-1,"似乎网络开小差了哦~")
                    }
                }
                is Result2.Error -> {
                    // Failures from `safeRequestV2` are passed through as they are, as a (code,
                    // message) pair in `checkGiftRedPacketStatusError`.
                    state.updateState(
                        event18 = Event(Pair(result.code,result.message))
                    )
                    error.invoke(result.code,result.message)
                }
            }
        }
    }


    /**
     * 拆红包
     */
    fun openRedPacket(chatType: Int,targetId: Int,redPacketId: String){
        viewModelScope.launch {
            // The argument order here is `redPacketId`, then `chatType`, then `targetId`, which
            // differs from this method's parameter order. The work is tied to `viewModelScope`, so
            // it is cancelled when the ViewModel is cleared.
            openRedPacketRequest(state,redPacketId,chatType,targetId)
        }
    }


    /**
     * 插入一条红包拆解的记录到消息记录中
     */
    fun insertRedPacketRecord(sendUserId: Int,receiveUserId: Int,totalNum: Int,consumeType: Int,senderName: String,senderAvatar: String){
        viewModelScope.launch {
            // The sender's name and avatar go into the `username` and `userAvatar` parameters. No
            // loading state is published for this write.
            saveRedPacketRecord(
                state,
                sendUserId = sendUserId,
                receiveUserId = receiveUserId,
                username = senderName,
                userAvatar = senderAvatar,
                totalNum = totalNum,
                consumeType = consumeType
            )
        }
    }


    /**
     * 插入 vip 红包数据到数据库
     */
    fun insertVipRedPacketInfo(chatId: Int,redPacketId: Int,verifyType: Int){
        viewModelScope.launch {
            // Runs without a loading state, result or callback, so the caller cannot tell whether
            // the insert completed.
            messageRepository.database.chatRedPacketDao().insertVipRedPacketInfo(
                chatId = chatId,
                redPacketId = redPacketId,
                verifyType = verifyType
            )
        }
    }

    /**
     * 校验 vip 红包是否可以领取
     */
    fun openVipRedPacketVerify(redPacketId: Int,verifyType: Int,chatId: Int,onResult:(Int,String) -> Unit){
        viewModelScope.launch {
            // Unlike the other remote calls, this uses `safeRequest`. On Success it forwards the
            // server's own `code` and `msg` unchanged, so a Success can still carry a rejecting
            // code and `onResult` must check the code in both branches. The call passes `chatId`
            // before `verifyType`.
            when(val result = safeRequest {
                messageRepository.remoteSource.verifyVipRedPacket(redPacketId,chatId,verifyType)
            }){
                is Result2.Success -> {
                    onResult(result.response.code,result.response.msg)
                }
                is Result2.Error -> {
                    onResult(result.code,result.message)
                }
            }
        }
    }


    /**
     * 查询现金红包领取信息
     */
    fun queryChatCashRedPacketInfo(redPacketId: String,chatId: Int,onResult: (ChatCashRedPacketInfoEntity?) -> Unit){
        viewModelScope.launch {
            // Returns null when no matching row exists. The callback runs on `viewModelScope`'s
            // main dispatcher, so it may touch views directly.
            val chatCashRedPacketInfo = messageRepository.database.chatRedPacketDao().queryChatCashRedPacketInfo(redPacketId,chatId)
            onResult(chatCashRedPacketInfo)
        }
    }


    /**
     * 查询礼物红包领取信息
     */
    fun queryChatGiftRedPacketInfo(redPacketId: Int,chatId: Int,onResult: (ChatGiftRedPacketInfoEntity?) -> Unit){
        viewModelScope.launch {
            // Same lookup pattern as the cash query, but this one is keyed by an Int packet id
            // instead of a String one.
            val chatGiftRedPacketInfo = messageRepository.database.chatRedPacketDao().queryChatGiftRedPacketInfo(redPacketId,chatId)
            onResult(chatGiftRedPacketInfo)
        }
    }

    /**
     * 查询vip 红包领取信息
     */
    fun queryChatVipRedPacketInfo(redPacketId: Int,chatId: Int,onResult: (ChatVipRedPacketInfoEntity?) -> Unit ){
        viewModelScope.launch {
            // A null result means no VIP record is stored for this packet and chat; `onResult`
            // receives it unchanged.
            val chatVipRedPacketInfo = messageRepository.database.chatRedPacketDao().queryChatVipRedPacketInfo(redPacketId,chatId)
            onResult(chatVipRedPacketInfo)
        }
    }


    /**
     * 发送礼物红包
     */
    fun sendGiftRedPacket(chatType: Int,targetId: Int,list: List<GiftInfo>){
        viewModelScope.launch {
            state.resetState()
            val giftInfoList = list.map {
                // A quantity of 0 is sent as 1, while any other value is sent unchanged. For
                // example, gifts with nums [0, 3] are sent as quantities [1, 3].
                SendGiftInfo(it.id,if(it.num == 0) 1 else it.num)
            }
            // This method takes no callback, so results arrive only through `state`: `event15` on
            // success, or `event16` with a (code, message) pair.
            when(val result = safeRequestV2 {
                qianyanRepository.goodsLocalSource.sendGiftRedPacketRequest(chatType,targetId,giftInfoList)
            }){
                is Result2.Success -> {
                    val data = result.response.data
                    if(data != null){
                        state.updateState(
                            event15 = Event(data)
                        )
                    }else{
                        // As in `checkGiftRedPacketStatus`, a Success with null data is reported
                        // as code -1 with the fixed network message.
                        state.updateState(
                            event16 = Event(Pair(-1,"似乎网络开小差了哦~"))
                        )
                    }
                }
                is Result2.Error -> {
                    state.updateState(
                        event16 = Event(Pair(result.code,result.message))
                    )
                }
            }
        }
    }
    companion object {
        /**
         * Because `updateState` defaults every event to null, this call emits a pure loading
         * state.
         */
        fun MutableLiveData<ChatRedPacketState>.resetState() {
            updateState(isLoading = true)
        }

        /**
         * Every parameter defaults to false or null, so a call that omits `isLoading` also ends
         * the loading state. The numbered events map in order onto the `ChatRedPacketState` fields
         * below. This ViewModel itself passes only events 15 through 18.
         */
        fun MutableLiveData<ChatRedPacketState>.updateState(
            isLoading: Boolean = false,
            event1: Event<Pair<String,Int>>? = null,
            event2: Event<Int>? = null,
            event3: Event<Pair<String,String>>? = null,
            event4: Event<Pair<Int,String>>? = null,
            event5: Event<FavorInfo>? = null,
            event6: Event<String>? = null,
            event7: Event<Int>? = null,
            event8: Event<Pair<Int,String>>? = null,
            event9: Event<MatchInfo>? = null,
            event10: Event<Pair<Int,String>>? = null,
            event11: Event<OpenCheckResultConfig>? = null,
            event12: Event<SendRedPacketData>? = null,
            event13: Event<Pair<Int,String>>? = null,
            event14: Event<Pair<Int, GoSettleGiftRedPacketData>>? = null,
            event15: Event<SendGiftRedPacketData>? = null,
            event16: Event<Pair<Int,String>>? = null,
            event17: Event<GiftRedPacketInfoData>? = null,
            event18: Event<Pair<Int,String>>? = null,
            event19: Event<Pair<Float,Result2<QianyanApiResponse<VoiceData>>>>? = null,
            event20: Event<Pair<Float, Result2<QianyanApiResponse<TxtContData>>>>? = null
        ) {
            // Assigning `value` is LiveData's main-thread setter. That works here because every
            // caller in this file runs on `viewModelScope`'s main dispatcher.
            value = ChatRedPacketState(
                isLoading = isLoading,
                recommendTopicUpdateResult = event1,
                recommendTopicPinEventId = event2,
                recommendTopicPubResult = event3,
                recommendTopicReplyResult = event4,
                openCheckFavorInfo = event5,
                recommendTopicFavorImg = event6,
                recommendTopicThoughtPinEventId = event7,
                recommendTopicThoughtPubResult = event8,
                openCheckMatchInfo = event9,
                openCheckFavorSwitch = event10,
                openCheckResultConfig = event11,
                sendRedPacketResult = event12,
                giftSkipData = event13,
                giftGoSettleData = event14,
                sendGiftRedPacketData = event15,
                sendGiftRedPacketResult = event16,
                checkGiftRedPacketResult = event17,
                checkGiftRedPacketStatusError = event18,
                voiceComment = event19,
                txtTextComment = event20
            )
        }
    }
}
