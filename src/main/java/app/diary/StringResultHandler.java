/*
 * Handles a string or string-array result by kind, for three screens. Kind 0 gets the permissions
 * still needed for voice input: an empty array starts recognition, otherwise the permission
 * launcher requests them. Kind 1 starts cover selection for an article collection, but only when
 * the array is not empty. Any other kind runs a friend search. A blank query only shows a toast.
 * Otherwise the result list fragment is added on first use or reused, and the hint view is swapped
 * for the result container.
 */
package app.diary;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.article.collection.CoverImageChooseCoroutineKt;
import app.toast.ToastUtils;
import app.ui.binding.AddFriendBinding;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import com.zhy.qianyan.ui.message.AddFriendActivity;
import com.zhy.qianyan.ui.message.FriendListFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object string) {
        switch (this.kind) {
            case 0:
                String[] it = (String[]) string;
                Intrinsics.checkNotNullParameter(it, "it");
                // Example: an empty array starts recognition at once, while an array holding one
                // permission goes to the launcher instead.
                if (it.length == 0) {
                    ((VoiceFragment) this.target).startAsr();
                } else {
                    ((VoiceFragment) this.target).permissionLauncher.launch(it);
                }
                return Unit.INSTANCE;
            case 1:
                String[] it2 = (String[]) string;
                Intrinsics.checkNotNullParameter(it2, "it");
                if (it2.length != 0) {
                    EditArticleCollectionActivity editArticleCollectionActivity = (EditArticleCollectionActivity) this.target;
                    // The same array is handed to the cover chooser once the activity is at least
                    // started.
                    LifecycleOwnerKt.getLifecycleScope(editArticleCollectionActivity).launchWhenStarted((scope, continuation) -> CoverImageChooseCoroutineKt.chooseCover(editArticleCollectionActivity, it2, continuation));
                }
                return Unit.INSTANCE;
            default:
                String it3 = (String) string;
                Intrinsics.checkNotNullParameter(it3, "it");
                AddFriendActivity addFriendActivity = (AddFriendActivity) this.target;
                // When StringsKt.isBlank returns true, only a toast is shown and the result views stay
                // unchanged.
                if (StringsKt.isBlank(it3)) {
                    ToastUtils.showToast(addFriendActivity, 2131952674);
                } else {
                    Fragment existingFragment = addFriendActivity.getSupportFragmentManager().findFragmentByTag("FriendListFragment");
                    // The tag lookup decides between adding a new fragment and reusing the
                    // existing one. A fragment of another type under this tag counts as absent.
                    if ((existingFragment instanceof FriendListFragment ? (FriendListFragment) existingFragment : null) == null) {
                        // Mode 3, with the query as the fourth argument and true as the last.
                        FriendListFragment friendListFragment = FriendListFragment.FriendListFactory.INSTANCE.newInstance(3, null, null, it3, true);
                        FragmentManager supportFragmentManager = addFriendActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Added into the main_friend container under the same tag, so the next
                        // search finds it and reuses it.
                        transaction.add(R.id.main_friend, friendListFragment, "FriendListFragment");
                        transaction.commit();
                    } else {
                        Fragment foundFragment = addFriendActivity.getSupportFragmentManager().findFragmentByTag("FriendListFragment");
                        FriendListFragment friendListFragment2 = foundFragment instanceof FriendListFragment ? (FriendListFragment) foundFragment : null;
                        if (friendListFragment2 != null) {
                            // Runs the new query in the list that already exists, passing false as
                            // the second argument.
                            friendListFragment2.onConfirm(it3, false);
                        }
                    }
                    AddFriendBinding addFriendBinding = addFriendActivity.mBinding;
                    if (addFriendBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Both views are switched after the fragment step on either path, so results
                    // appear whether the list is new or reused.
                    addFriendBinding.hintView.setVisibility(View.GONE);
                    AddFriendBinding addFriendBinding2 = addFriendActivity.mBinding;
                    if (addFriendBinding2 != null) {
                        addFriendBinding2.resultContainer.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public StringResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
