package app.message;

import com.zhy.qianyan.ui.message.AddFriendActivity;

import databinding.AddFriendBinding;

/**
 * Text watcher: when the search input is empty or blank, shows the empty layout again.
 */
public final class AddFriendSearchWatcher implements Bb.r_2 {

    public final AddFriendActivity activity;

    public AddFriendSearchWatcher(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final Object s(Object obj, Object obj2, Object obj3, Object obj4) {
        CharSequence charSequence = (CharSequence) obj;
        ((Integer) obj2).intValue();
        ((Integer) obj3).intValue();
        ((Integer) obj4).intValue();
        // Only null, empty or blank input resets the view. Any other text leaves both layouts as
        // they are.
        if (charSequence == null || Uc.p_2.v(charSequence)) {
            AddFriendActivity addFriendActivity = this.activity;
            AddFriendBinding addFriendBinding = addFriendActivity.mBinding;
            // If the binding has not been created yet, this throws rather than continuing with a
            // null binding.
            if (addFriendBinding == null) {
                Cb.n_2.m("mBinding");
                throw null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE: the empty layout shows, and the result
            // layout takes no space.
            addFriendBinding.emptyLayout.setVisibility(0);
            AddFriendBinding addFriendBinding2 = addFriendActivity.mBinding;
            if (addFriendBinding2 == null) {
                Cb.n_2.m("mBinding");
                throw null;
            }
            addFriendBinding2.resultLayout.setVisibility(8);
        }
        return nb.s_2.a;
    }
}
