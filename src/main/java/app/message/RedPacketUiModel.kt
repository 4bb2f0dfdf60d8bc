package app.message

import com.zhy.qianyan.core.data.model.AlipayRedPacketInitParamResponse
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderResponse
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import com.zhy.qianyan.core.data.model.VipRedPacketReceiverListResponse
import app.event.OneShotEvent
import converters.date.Result2 as Result

/**
 * UI state for the red packet screens, grouped into Alipay, VIP and gift packets. Every field
 * defaults to null or false, so a new instance only needs the fields that changed. A null event
 * field means nothing to report of that kind. Gift errors carry an Int paired with a String, while
 * the Alipay and VIP open failures keep the whole Result.Error.
 */
data class RedPacketUiModel(
    val showProgress: Boolean = false, //加载中

    /**
     * 支付宝红包
     */
    val getAlipayRedPacketInitParamSuccess: OneShotEvent<AlipayRedPacketInitParamResponse>? = null,
    val getAlipayRedPacketInitParamFail: OneShotEvent<String>? = null,
    val getAlipayAuthParamSuccess: OneShotEvent<String>? = null,
    val getAlipayAuthParamFail: OneShotEvent<String>? = null,
    val bindingAlipaySuccess: OneShotEvent<Unit>? = null,
    val bindingAlipayFail: OneShotEvent<String>? = null,
    val createAlipayRedPacketOrderSuccess: OneShotEvent<CreateAlipayRedPacketOrderResponse>? = null,
    val createAlipayRedPacketOrderFail: OneShotEvent<String>? = null,
    val openAlipayRedPacketSuccess: OneShotEvent<Unit>? = null,
    val openAlipayRedPacketFail: OneShotEvent<Result.Error<OpenAlipayRedPacketResponse>>? = null,

    /**
     * 会员红包
     */
    val openVipRedPacketSuccess: OneShotEvent<Unit>? = null,
    val openVipRedPacketFail: OneShotEvent<Result.Error<QianyanResponse>>? = null,
    val getVipRedPacketReceiverListSuccess: OneShotEvent<VipRedPacketReceiverListResponse>? = null,
    val getVipRedPacketReceiverListFail: OneShotEvent<String>? = null,

    /**
     * 礼物红包
     */
    val sendGiftRedPacketSuccess: OneShotEvent<SendGiftRedPacketData>? = null,
    val sendGiftRedPacketError: OneShotEvent<Pair<Int, String>>? = null,
    val checkGiftRedPacketStatusSuccess: OneShotEvent<GiftRedPacketInfoData>? = null,
    val checkGiftRedPacketStatusError: OneShotEvent<Pair<Int, String>>? = null,
    val receiveGiftRedPacketSuccess: OneShotEvent<GiftRedPacketInfoData>? = null,
    val receiveGiftRedPacketError: OneShotEvent<Pair<Int, String>>? = null,

    )
