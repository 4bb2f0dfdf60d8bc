/*
 * Lazily reads a string argument from a fragment, chosen by kind. Kind 0 takes name from a
 * ConversationFragment's arguments. Any other kind takes red_packet_id from a RedPacketDialog2's
 * arguments. Both branches fall back to the empty string.
 */
package app.message;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.chat.sticker.RedPacketDialog2;
import com.zhy.qianyan.ui.message.ConversationFragment;
import kotlin.jvm.functions.Function0;

public final class StringArgumentSupplier implements Function0 {
    public final int kind;

    public final Fragment fragment;

    public StringArgumentSupplier(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        // The fragment must be the type its kind casts to, or invoke throws ClassCastException.
        switch (i) {
            case 0:
                BaseBundle arguments = ((ConversationFragment) fragment).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("name");
                    if (string != null) {
                        return string;
                    }
                }
                // Reached both when the Bundle is null and when the key is absent.
                return "";
            default:
                BaseBundle arguments2 = ((RedPacketDialog2) fragment).getArguments();
                if (arguments2 != null) {
                    String string2 = arguments2.getString("red_packet_id");
                    if (string2 != null) {
                        return string2;
                    }
                }
                return "";
        }
    }
}
