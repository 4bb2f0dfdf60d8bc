/*
 * Supplies the red packet dialog's im_type argument as an Integer. The value is 0 when the dialog
 * has no arguments, and Bundle.getInt also returns 0 when the key is missing.
 */
package app.chat.sticker;

import android.os.BaseBundle;
import kotlin.jvm.functions.Function0;

public final class ImTypeProvider implements Function0 {
    public final RedPacketDialog dialog;

    public ImTypeProvider(RedPacketDialog redPacketDialog) {
        this.dialog = redPacketDialog;
    }

    @Override
    public final Object invoke() {
        BaseBundle arguments = this.dialog.getArguments();
        return Integer.valueOf(arguments != null ? arguments.getInt("im_type") : 0);
    }
}
