/*
 * Runnable whose type code picks the action: code 0 recentres a gift-giving seat view through its
 * static snapToCenter helper, and any other code passes an RTC callback object to the sink
 * wrapper's static p method.
 */
package app.ui.listener;

import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

public final class ChatSeatRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ChatSeatRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // The target must be of the class that its branch casts to, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                ChatMCSeatGiveGiftView.snapToCenter((ChatMCSeatGiveGiftView) obj);
                return;
            default:
                NERtcSinkWrapper.p((NERtcCallbackEx) obj);
                return;
        }
    }
}
