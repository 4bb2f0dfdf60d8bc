/*
 * Function0 whose work depends on kind. Kind 0 calls d() on the ShareToClubChatActivity's club
 * adapter and returns Unit. Any other kind returns the im_id integer from a RedPacketDialog2's
 * arguments.
 */
package app.message;

import android.os.BaseBundle;

import app.chat.sticker.RedPacketDialog2;
import com.zhy.qianyan.ui.message.ShareToClubChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImIdProvider implements Function0 {
    public final int kind;
    public final Object target;

    public ImIdProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;
        switch (kind) {
            case 0:
            {
                int i = ShareToClubChatActivity.DEFAULT_VALUE;
                ShareToClubChatActivity tmp =
                        ((ShareToClubChatActivity) (t));
                tmp.getClubAdapter().d();
                return Unit.INSTANCE;
            }
            default:
            {
                BaseBundle tmp0 = ((RedPacketDialog2) (t)).getArguments();
                // With no arguments the id is 0. With arguments but no im_id key, getInt also
                // returns 0, so 0 covers both missing cases.
                int value = tmp0 != null ? tmp0.getInt("im_id") : 0;
                return Integer.valueOf(value);
            }
        }
    }
}
