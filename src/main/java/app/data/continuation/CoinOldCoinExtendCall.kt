package app.data.continuation

import com.zhy.qianyan.core.data.model.OldCoinExtendParam

internal suspend fun ServiceLocator.coinOldCoinExtendCall(payId: Int): Any? {
    // The pay id is wrapped in OldCoinExtendParam and signed before the V2 call.
    return qianyanV2Service.oldCoinExtend(util.getQianyanV2Request(OldCoinExtendParam(payId)))
}
