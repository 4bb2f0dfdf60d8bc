/*
 * Lazily reads one argument from a hosting fragment, chosen by kind. Kind 0 casts the fragment to
 * ConversationFragment and returns its session_id string. Any other kind casts it to
 * RedPacketDialog2 and returns its send_user_id as an Integer. Each invoke reads the arguments
 * Bundle again.
 */
package app.message;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.chat.sticker.RedPacketDialog2;
import com.zhy.qianyan.ui.message.ConversationFragment;
import kotlin.jvm.functions.Function0;

public final class ArgumentSupplier implements Function0 {
    public final int kind;

    public final Fragment fragment;

    public ArgumentSupplier(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BaseBundle arguments = ((ConversationFragment) fragment).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("session_id");
                    if (string != null) {
                        return string;
                    }
                }
                // A missing Bundle and a missing key both give the empty string, so callers never
                // receive null.
                return "";
            default:
                BaseBundle arguments2 = ((RedPacketDialog2) fragment).getArguments();
                if (arguments2 != null) {
                    return Integer.valueOf(arguments2.getInt("send_user_id"));
                }
                return 0;
        }
    }
}
