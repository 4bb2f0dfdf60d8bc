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
    @JvmField val showProgress: Boolean = false, //加载中

    /**
     * 支付宝红包
     */
    @JvmField val getAlipayRedPacketInitParamSuccess: OneShotEvent<AlipayRedPacketInitParamResponse>? = null,
    @JvmField val getAlipayRedPacketInitParamFail: OneShotEvent<String>? = null,
    @JvmField val getAlipayAuthParamSuccess: OneShotEvent<String>? = null,
    @JvmField val getAlipayAuthParamFail: OneShotEvent<String>? = null,
    @JvmField val bindingAlipaySuccess: OneShotEvent<Unit>? = null,
    @JvmField val bindingAlipayFail: OneShotEvent<String>? = null,
    @JvmField val createAlipayRedPacketOrderSuccess: OneShotEvent<CreateAlipayRedPacketOrderResponse>? = null,
    @JvmField val createAlipayRedPacketOrderFail: OneShotEvent<String>? = null,
    @JvmField val openAlipayRedPacketSuccess: OneShotEvent<Unit>? = null,
    @JvmField val openAlipayRedPacketFail: OneShotEvent<Result.Error<OpenAlipayRedPacketResponse>>? = null,

    /**
     * 会员红包
     */
    @JvmField val openVipRedPacketSuccess: OneShotEvent<Unit>? = null,
    @JvmField val openVipRedPacketFail: OneShotEvent<Result.Error<QianyanResponse>>? = null,
    @JvmField val getVipRedPacketReceiverListSuccess: OneShotEvent<VipRedPacketReceiverListResponse>? = null,
    @JvmField val getVipRedPacketReceiverListFail: OneShotEvent<String>? = null,

    /**
     * 礼物红包
     */
    @JvmField val sendGiftRedPacketSuccess: OneShotEvent<SendGiftRedPacketData>? = null,
    @JvmField val sendGiftRedPacketError: OneShotEvent<Pair<Int, String>>? = null,
    @JvmField val checkGiftRedPacketStatusSuccess: OneShotEvent<GiftRedPacketInfoData>? = null,
    @JvmField val checkGiftRedPacketStatusError: OneShotEvent<Pair<Int, String>>? = null,
    @JvmField val receiveGiftRedPacketSuccess: OneShotEvent<GiftRedPacketInfoData>? = null,
    @JvmField val receiveGiftRedPacketError: OneShotEvent<Pair<Int, String>>? = null,

    )
