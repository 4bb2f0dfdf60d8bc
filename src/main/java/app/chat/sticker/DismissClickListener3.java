/*
 * Closes the red-packet dialog on click unless its pending flag is true; RedPacketCallback sets it
 * back to false when a receive result arrives.
 */
package app.chat.sticker;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final RedPacketDialog dialog;

    public DismissClickListener3(RedPacketDialog redPacketDialog) {
        this.dialog = redPacketDialog;
    }

    @Override
    public final void onClick(View view) {
        RedPacketDialog dialog = this.dialog;
        if (dialog.pending) {
            return;
        }
        dialog.dismiss();
    }
}
