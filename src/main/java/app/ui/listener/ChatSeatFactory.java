/*
 * Lazy factory whose type code picks the result: code 0 yields Unit, and any other code returns a
 * new EmoticonAdapter on every call.
 */
package app.ui.listener;

import app.ui.adapter2.EmoticonAdapter;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ChatSeatFactory implements Function0 {
    public final int type;

    public ChatSeatFactory(int type) {
        this.type = type;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = ChatMCSeatView.SEAT_NONE;
                return Unit.INSTANCE;
            default:
                return new EmoticonAdapter();
        }
    }
}
