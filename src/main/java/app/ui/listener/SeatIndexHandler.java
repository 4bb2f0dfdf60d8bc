package app.ui.listener;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import Bb.Function1;
import nb.Unit;
import app.update.ProgressUpdateCoroutine;
import update.UpdateViewModel;

public final class SeatIndexHandler implements Function1 {
    public final int type;
    public final Object target;

    public SeatIndexHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Bb.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (this.type) {
            case 0:
                ChatMCSeatGiveGiftView chatMCSeatGiveGiftView = (ChatMCSeatGiveGiftView) obj2;
                chatMCSeatGiveGiftView.giftCount = intValue;
                chatMCSeatGiveGiftView.refreshGiftCount();
                return Unit.INSTANCE;
            default:
                UpdateViewModel updateViewModel = (UpdateViewModel) obj2;
                androidx.lifecycle.C_2 scope = Wc.o0_2.e(updateViewModel);
                dd.c_2 dispatcher = Wc.W_2.a;
                Wc.e_2.b(scope, bd.u_2.a, null, new ProgressUpdateCoroutine(updateViewModel, intValue, null), 2);
                return Unit.INSTANCE;
        }
    }
}
