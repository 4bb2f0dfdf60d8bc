/*
 * Value supplier for three fragments: the mode decides which fragment type the held reference is
 * cast to, and whether an int argument or a system service is returned.
 */
package app.message;

import android.os.BaseBundle;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zhy.qianyan.ui.message.FriendListFragment;

import app.comment.CommentInputDialogFragment;
import app.dialog.personal.GoodLuckNoticeDialogFragment;
import kotlin.jvm.functions.Function0;

public final class ArgumentProvider implements Function0 {
    /**
     * 0 reads tag_id, 1 fetches the input method service, and any other value reads light_status.
     * It must match the fragment's class, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public ArgumentProvider(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BaseBundle arguments = ((FriendListFragment) this.fragment).getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("tag_id", 0));
                }
                // Without an arguments bundle the result is 0, the same as a bundle that lacks
                // tag_id.
                return 0;
            case 1:
                CommentInputDialogFragment commentInputDialogFragment = (CommentInputDialogFragment) this.fragment;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // and the service lookup itself may return null.
                return ContextCompat.getSystemService(commentInputDialogFragment.requireContext(), InputMethodManager.class);
            default:
                GoodLuckNoticeDialogFragment goodLuckNoticeDialogFragment = (GoodLuckNoticeDialogFragment) this.fragment;
                BaseBundle arguments2 = goodLuckNoticeDialogFragment.getArguments();
                if (arguments2 != null) {
                    // getInt without a default returns 0 when light_status is absent, which
                    // matches the no-bundle result below.
                    return Integer.valueOf(arguments2.getInt("light_status"));
                }
                return 0;
        }
    }
}
