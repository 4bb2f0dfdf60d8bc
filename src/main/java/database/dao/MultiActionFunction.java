/*
 * Chooses a UI action by kind. Kind 1 reruns a friend-list search, kind 2 closes the scrap book
 * detail screen, and kind 3 moves a sticker pager to the given page. Any other kind, including 0,
 * treats the argument as a good-luck notice model and updates the dialog from it. The target must
 * have the type that its kind expects, or the cast throws ClassCastException.
 */
package database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chat.sticker.StickerPickerDialog;
import app.dialog.personal.GoodLuckNoticeDialogFragment;
import app.dialog.personal.GoodLuckNoticeUiModel;
import app.event.Event;
import app.ui.binding.AvatarRowBinding;
import app.ui.binding.FriendListBinding;
import app.ui.binding.PkAlertBinding;
import app.toast.ToastUtils;

import com.zhy.qianyan.ui.message.FriendListFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;

/** Runs one of several callbacks, chosen by kind, against the target. */
public final class MultiActionFunction implements Function1<Object, Object> {
    /**
     * Only 1, 2 and 3 have their own branches, and every other value falls through to default.
     */
    public final int kind;
    public final Object target;

    public MultiActionFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                // The string argument is only null-checked; the search uses the binding's current
                // searchInput text with false instead.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                FriendListFragment friendListFragment = (FriendListFragment) target;
                FriendListBinding friendListBinding = friendListFragment.getBinding();
                Intrinsics.checkNotNull(friendListBinding);
                friendListFragment.onConfirm(friendListBinding.searchInput.getText().toString(), false);
                return Unit.INSTANCE;
            case 2:
                View view = (View) obj;
                // Beyond the null check, the view is not used.
                Intrinsics.checkNotNullParameter(view, "it");
                ((ScrapBookDetailActivity) target).finish();
                return Unit.INSTANCE;
            case 3:
                // Unboxing a null Integer here throws NullPointerException.
                int intValue = ((Integer) obj).intValue();
                PkAlertBinding pkAlertBinding = ((StickerPickerDialog) target).binding;
                Intrinsics.checkNotNull(pkAlertBinding);
                // For example, an argument of 2 calls setCurrentItem(2) on the pager.
                pkAlertBinding.pager.setCurrentItem(intValue);
                return Unit.INSTANCE;
            default:
                Object result;
                GoodLuckNoticeUiModel goodLuckNoticeUiModel = (GoodLuckNoticeUiModel) obj;
                // A null model returns Unit.INSTANCE with no UI change.
                if (goodLuckNoticeUiModel != null) {
                    boolean showProgress = goodLuckNoticeUiModel.showProgress;
                    GoodLuckNoticeDialogFragment goodLuckNoticeDialogFragment = (GoodLuckNoticeDialogFragment) target;
                    // Progress is shown here but hidden only inside the success or error branch
                    // below, so with neither event pending it stays visible.
                    if (showProgress) {
                        goodLuckNoticeDialogFragment.showHostProgress();
                    }
                    Event event = goodLuckNoticeUiModel.lightingSuccess;
                    // The branch runs only for a non-null, not-yet-handled event whose returned
                    // content is also non-null.
                    if (!(event == null || event.hasBeenHandled)) {
                        Unit unit = (Unit) event.getContentIfNotHandled();
                        if (unit != null) {
                            goodLuckNoticeDialogFragment.hideHostProgress();
                            AvatarRowBinding avatarRowBinding = goodLuckNoticeDialogFragment.getBinding();
                            Intrinsics.checkNotNull(avatarRowBinding);
                            // The binding is fetched and null-checked again before each of the two
                            // writes to nameText.
                            avatarRowBinding.nameText.setEnabled(false);
                            avatarRowBinding = goodLuckNoticeDialogFragment.getBinding();
                            Intrinsics.checkNotNull(avatarRowBinding);
                            avatarRowBinding.nameText.setText(2131952172);
                            // Deliver an empty fragment result under "good_luck_notice"
                            Bundle bundle = new Bundle();
                            goodLuckNoticeDialogFragment.getParentFragmentManager().setFragmentResult("good_luck_notice", bundle);
                        }
                    }
                    // Success and error are checked separately, so one call can handle both,
                    // success first.
                    Event event2 = goodLuckNoticeUiModel.lightingError;
                    if (!(event2 == null || event2.hasBeenHandled)) {
                        String string = (String) event2.getContentIfNotHandled();
                        if (string != null) {
                            goodLuckNoticeDialogFragment.hideHostProgress();
                            // The toast shows the error string carried by the event.
                            ToastUtils.showToast(goodLuckNoticeDialogFragment, string);
                        }
                    }
                    result = Unit.INSTANCE;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
