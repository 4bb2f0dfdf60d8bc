/*
 * Lazy factory: type 0 builds a new MCUserAdapter on each call and any other code returns Unit, so
 * callers must cast the result according to the code they used.
 */
package app.ui.listener;

import app.ui.adapter.MCUserAdapter;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ChatSeatSupplier implements Function0 {
    public final int type;

    public ChatSeatSupplier(int type) {
        this.type = type;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = ChatMCSeatView.NO_SEAT_ID;
                return new MCUserAdapter();
            default:
                return Unit.INSTANCE;
        }
    }
}
