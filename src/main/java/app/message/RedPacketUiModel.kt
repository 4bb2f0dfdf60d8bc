/*
 * Holds the red-packet screen state as one immutable snapshot: a progress flag plus a success and
 * a failure event for each Alipay, member and gift red-packet operation. Each event defaults to
 * null, so an instance carries only the outcomes that were set.
 */
package app.message

import com.zhy.qianyan.core.data.model.AlipayRedPacketInitParamResponse
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderResponse
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import com.zhy.qianyan.core.data.model.VipRedPacketReceiverListResponse
import app.event.Event
import converters.date.Result2 as Result

data class RedPacketUiModel(
    @JvmField val showProgress: Boolean = false, //加载中

    /**
     * 支付宝红包
     */
    @JvmField val getAlipayRedPacketInitParamSuccess: Event<AlipayRedPacketInitParamResponse>? = null,
    @JvmField val getAlipayRedPacketInitParamFail: Event<String>? = null,
    @JvmField val getAlipayAuthParamSuccess: Event<String>? = null,
    @JvmField val getAlipayAuthParamFail: Event<String>? = null,
    @JvmField val bindingAlipaySuccess: Event<Unit>? = null,
    @JvmField val bindingAlipayFail: Event<String>? = null,
    @JvmField val createAlipayRedPacketOrderSuccess: Event<CreateAlipayRedPacketOrderResponse>? = null,
    @JvmField val createAlipayRedPacketOrderFail: Event<String>? = null,
    @JvmField val openAlipayRedPacketSuccess: Event<Unit>? = null,
    @JvmField val openAlipayRedPacketFail: Event<Result.Error<OpenAlipayRedPacketResponse>>? = null,

    /**
     * 会员红包
     */
    @JvmField val openVipRedPacketSuccess: Event<Unit>? = null,
    @JvmField val openVipRedPacketFail: Event<Result.Error<QianyanResponse>>? = null,
    @JvmField val getVipRedPacketReceiverListSuccess: Event<VipRedPacketReceiverListResponse>? = null,
    @JvmField val getVipRedPacketReceiverListFail: Event<String>? = null,

    /**
     * 礼物红包
     */
    @JvmField val sendGiftRedPacketSuccess: Event<SendGiftRedPacketData>? = null,
    @JvmField val sendGiftRedPacketError: Event<Pair<Int, String>>? = null,
    @JvmField val checkGiftRedPacketStatusSuccess: Event<GiftRedPacketInfoData>? = null,
    @JvmField val checkGiftRedPacketStatusError: Event<Pair<Int, String>>? = null,
    @JvmField val receiveGiftRedPacketSuccess: Event<GiftRedPacketInfoData>? = null,
    @JvmField val receiveGiftRedPacketError: Event<Pair<Int, String>>? = null,

    )
