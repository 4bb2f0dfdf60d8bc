package app.ui.listener;

import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import Bb.Function1;
import Cb.Intrinsics;
import nb.Unit;

public final class GiftInfoConsumer implements Function1 {
    @Override // Bb.Function1
    public final Object invoke(Object obj) {
        GiftInfo giftInfo = (GiftInfo) obj;
        int seatIndex = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
        Intrinsics.checkNotNullParameter(giftInfo, "");
        return Unit.INSTANCE;
    }
}
