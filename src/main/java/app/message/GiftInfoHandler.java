package app.message;

import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback of the gift red packet detail request. The screen takes the result from the
 * view model's state, so the callback has nothing left to do.
 */
public final class GiftInfoHandler implements Function1<GiftRedPacketInfoData, Unit> {
    @Override
    public final Unit invoke(GiftRedPacketInfoData data) {
        return Unit.INSTANCE;
    }
}
