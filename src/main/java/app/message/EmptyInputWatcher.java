/*
 * Text-change callback for the friend list search. When the text turns empty, it passes the search
 * box's current text to the fragment's onConfirm with false. The start, before and count arguments
 * are unboxed but unused.
 */
package app.message;

import app.ui.binding.FriendListBinding;
import com.zhy.qianyan.ui.message.FriendListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyInputWatcher implements Function4 {
    public final FriendListFragment holder;

    public EmptyInputWatcher(FriendListFragment friendListFragment) {
        this.holder = friendListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CharSequence charSequence = (CharSequence) obj;
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        ((Integer) obj4).intValue();
        // A null sequence is skipped; only an empty one fires. Example: deleting the last
        // character gives length 0 and calls onConfirm, while typing "a" does nothing.
        if (charSequence != null && charSequence.length() == 0) {
            FriendListFragment friendListFragment = this.holder;
            FriendListBinding binding = friendListFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            friendListFragment.onConfirm(binding.searchEditText.getText().toString(), false);
        }
        return Unit.INSTANCE;
    }
}
