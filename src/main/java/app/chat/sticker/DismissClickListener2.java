/*
 * Closes the red packet dialog on click, but only while its initialized flag is false; otherwise
 * the click is ignored.
 */
package app.chat.sticker;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public DismissClickListener2(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        if (!fragment.initialized) {
            fragment.dismiss();
        }
    }

    public final RedPacketDialog2 fragment;
}
