/*
 * Supplies the red packet dialog's red_packet_id argument as an Integer. Missing arguments and a
 * missing key both give 0, so 0 cannot be told apart from an absent id.
 */
package app.chat.sticker;

import android.os.BaseBundle;
import kotlin.jvm.functions.Function0;

public final class RedPacketIdProvider implements Function0 {
    public final RedPacketDialog dialog;

    public RedPacketIdProvider(RedPacketDialog redPacketDialog) {
        this.dialog = redPacketDialog;
    }

    @Override
    public final Object invoke() {
        BaseBundle arguments = this.dialog.getArguments();
        return Integer.valueOf(arguments != null ? arguments.getInt("red_packet_id") : 0);
    }
}
