/*
 * Gift callback that only checks its argument: a null value throws NullPointerException, a value
 * that is not a GiftInfo throws ClassCastException, and otherwise it returns Unit.
 */
package app.ui.listener;

import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class GiftInfoConsumer implements Function1<Object, Unit> {
    @Override // Function1
    public final Unit invoke(Object obj) {
        GiftInfo giftInfo = (GiftInfo) obj;
        int seatIndex = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
        Intrinsics.checkNotNullParameter(giftInfo, "");
        return Unit.INSTANCE;
    }
}
