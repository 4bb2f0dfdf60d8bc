/*
 * Two-argument callback that casts its values to a gift list and a gift, throws if either one is
 * null or of the wrong class, and otherwise returns Unit without acting on them.
 */
package app.ui.listener;

import com.zhy.qianyan.core.data.model.GiftInfo;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GiftListObserver implements Function2<Object, Object, Unit> {
    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        List<GiftInfo> list = (List) obj;
        GiftInfo giftInfo = (GiftInfo) obj2;
        int i = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
        Intrinsics.checkNotNullParameter(list, "<unused var>");
        Intrinsics.checkNotNullParameter(giftInfo, "<unused var>");
        return Unit.INSTANCE;
    }
}
