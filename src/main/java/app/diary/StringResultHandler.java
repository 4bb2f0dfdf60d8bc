package app.diary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.article.collection.CoverImageChooseCoroutine;
import app.search.SearchHandler;
import app.toast.ToastUtils;
import app.ui.binding.AddFriendBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import com.zhy.qianyan.ui.message.AddFriendActivity;
import com.zhy.qianyan.ui.message.FriendListFragment;

/**
 * Handles a result by kind. Kinds 0 and 1 receive a String array, and every other kind receives a
 * single String.
 */
public final class StringResultHandler implements Bb.l_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object m(Object string) {
        switch (this.kind) {
            case 0:
                String[] it = (String[]) string;
                Cb.n_2.f(it, "it");
                // An empty array calls startAsr at once. Otherwise the strings go to
                // permissionLauncher and startAsr is not called here.
                if (it.length == 0) {
                    ((VoiceFragment) this.target).startAsr();
                } else {
                    ((VoiceFragment) this.target).permissionLauncher.launch(it);
                }
                return nb.s_2.a;
            case 1:
                String[] it2 = (String[]) string;
                int zero = EditArticleCollectionActivity.ZERO;
                Cb.n_2.f(it2, "it");
                // An empty array does nothing. Otherwise the cover coroutine runs with all the
                // strings.
                if (it2.length != 0) {
                    EditArticleCollectionActivity editArticleCollectionActivity = (EditArticleCollectionActivity) this.target;
                    Wc.o0_2.e(editArticleCollectionActivity).d(new CoverImageChooseCoroutine(editArticleCollectionActivity, it2, null));
                }
                return nb.s_2.a;
            default:
                String it3 = (String) string;
                int defaultMode = AddFriendActivity.DEFAULT_MODE;
                Cb.n_2.f(it3, "it");
                AddFriendActivity addFriendActivity = (AddFriendActivity) this.target;
                // When Uc.p_2.v returns true, only a toast is shown and the result views stay
                // unchanged.
                if (Uc.p_2.v(it3)) {
                    ToastUtils.showToast(addFriendActivity, 2131952674);
                } else {
                    // The first search adds a FriendListFragment tagged "FriendListFragment" into
                    // main_friend, and later searches reuse it. The add and both lookups must use
                    // the same tag.
                    Fragment existingFragment = addFriendActivity.getSupportFragmentManager().findFragmentByTag("FriendListFragment");
                    if ((existingFragment instanceof FriendListFragment ? (FriendListFragment) existingFragment : null) == null) {
                        FriendListFragment friendListFragment = FriendListFragment.Companion.newInstance(3, 22, null, it3, null);
                        FragmentManager supportFragmentManager = addFriendActivity.getSupportFragmentManager();
                        androidx.fragment.app.c_2 transaction = androidx.fragment.app.o_2.a(supportFragmentManager, supportFragmentManager);
                        transaction.c(R.id.main_friend, friendListFragment, "FriendListFragment", 1);
                        transaction.f(false);
                    } else {
                        Fragment foundFragment = addFriendActivity.getSupportFragmentManager().findFragmentByTag("FriendListFragment");
                        FriendListFragment friendListFragment2 = foundFragment instanceof FriendListFragment ? (FriendListFragment) foundFragment : null;
                        if (friendListFragment2 != null) {
                            // An existing list gets the new text instead of being replaced.
                            SearchHandler.DefaultsHelper.confirmWithDefaults(friendListFragment2, it3, false, 2);
                        }
                    }
                    // Both branches end by hiding the hint (GONE) and showing the result container
                    // (VISIBLE). A null binding ends in a throw.
                    AddFriendBinding addFriendBinding = addFriendActivity.binding;
                    if (addFriendBinding == null) {
                        Cb.n_2.m("mBinding");
                        throw null;
                    }
                    addFriendBinding.hintView.setVisibility(8);
                    AddFriendBinding addFriendBinding2 = addFriendActivity.binding;
                    if (addFriendBinding2 != null) {
                        addFriendBinding2.resultContainer.setVisibility(0);
                    } else {
                        Cb.n_2.m("mBinding");
                        throw null;
                    }
                }
                return nb.s_2.a;
        }
    }

    public StringResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
