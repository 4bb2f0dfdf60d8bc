/*
 * A Function0 that dispatches on id: id 0 reads the teenager-mode flag from a MineQRCodeActivity's
 * intent, id 1 dismisses a FocusThenChatDialog, and any other id shows a DiaryInfoFragment inside
 * a DiaryEditFragment. The target must match the id's expected type, or the cast throws
 * ClassCastException.
 */
package app.mine;

import androidx.fragment.app.FragmentManager;

import app.diary.DiaryInfoFragment;
import app.dialog2.FocusThenChatDialog;
import app.teenager.DiaryEditFragment;
import app.ui.binding.EditDiaryBinding;

import com.zhy.qianyan.ui.mine.MineQRCodeActivity;



import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MineSupplier implements Function0 {
    public final int id;
    public final Object target;

    public MineSupplier(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                MineQRCodeActivity activity = (MineQRCodeActivity) target;
                // Returns a boxed Boolean, false when the extra is absent.
                return activity.getIntent().getBooleanExtra("is_teenager_mode", false);
            case 1:
                FocusThenChatDialog dialog = (FocusThenChatDialog) target;
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                DiaryInfoFragment infoFragment = new DiaryInfoFragment();
                DiaryEditFragment fragment = (DiaryEditFragment) target;
                EditDiaryBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.pictureIcon.setImageResource(2131231502);
                FragmentManager childManager = fragment.getChildFragmentManager();
                FragmentTransaction transaction = childManager.beginTransaction();
                // replace removes whatever child occupies that container, and each call creates a
                // fresh DiaryInfoFragment.
                transaction.replace(2131296971, infoFragment, "PictureFragment");
                // commitAllowingStateLoss lets the swap proceed even after state is saved, in
                // which case the change is not restored later.
                transaction.commitAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
