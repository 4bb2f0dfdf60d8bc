/*
 * Zero-argument supplier whose result depends on kind: 0 gives the CommentInputFragment's
 * InputMethodManager system service, and any other value reads the user id from a
 * GiveGiftOrVipDialogFragment's arguments.
 */
package app.comment;

import android.os.BaseBundle;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;
import app.gift.GiveGiftOrVipDialogFragment;
import app.ui.sheet2.BaseSheetFragment;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final BaseSheetFragment owner;

    public ValueSupplier(BaseSheetFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                CommentInputFragment inputFragment = (CommentInputFragment) owner;
                // requireContext throws if the fragment is not attached, and getSystemService may
                // return null.
                Object systemService = ContextCompat.getSystemService(inputFragment.requireContext(), InputMethodManager.class);
                return (InputMethodManager) systemService;
            default:
                BaseBundle args = ((GiveGiftOrVipDialogFragment) owner).getArguments();
                // Defaults to 0 when there are no arguments; a missing "user_id" key also yields
                // 0.
                int userId = 0;
                if (args != null) {
                    userId = args.getInt("user_id");
                }
                return userId;
        }
    }
}
