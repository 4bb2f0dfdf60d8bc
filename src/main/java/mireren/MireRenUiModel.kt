/*
 * Holds one snapshot of the membership purchase screen: a progress flag plus a nullable Event for
 * each request outcome.
 */
package mireren

import app.event.Event
import com.zhy.qianyan.core.data.model.ChargeVipResponse
import com.zhy.qianyan.core.data.model.GetPopupResponse
import com.zhy.qianyan.core.data.model.VipPrice

/**
 * MireRenViewModel sets at most one outcome field per snapshot, so a null field means that outcome
 * did not happen in this update.
 */
data class MireRenUiModel(
    val showProgress: Boolean,
    val data: Event<List<VipPrice>>?,
    val error: Event<String>?,
    val chargeVipOrderSuccess: Event<Triple<ChargeVipResponse, ChargeVipParam, String>>?,
    val chargeVipOrderError: Event<String>?,
    val checkOrderSuccess: Event<CheckMireRenData>?,
    val checkOrderError: Event<Triple<Int, String, CheckMireRenData>>?,
    val createVipRedPacketOrderSuccess: Event<VipRedPacketOrderData>?,
    val createVipRedPacketOrderError: Event<String>?,
    val vipOrderCompleteSuccess: Event<Int>?,
    val vipOrderCompleteError: Event<Triple<Int, String, CheckGiveMireRenData>>?,
    val getPopupSuccess: Event<GetPopupResponse>?,
    val getPopupError: Event<Unit>?,
)
