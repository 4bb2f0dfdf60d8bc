/*
 * Handles two kinds of click by type: type 0 closes a UserActionDialogFragment target, and any
 * other type updates a ClubEditActivity's join options.
 */
package app.chat.sticker;

import android.view.View;

import databinding.ImageState;
import com.zhy.qianyan.ui.club.ClubEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((UserActionDialogFragment) obj).dismiss();
                return;
            default:
                selectFreeJoin((ClubEditActivity) obj, view);
                return;
        }
    }

    /**
     * Selects join by approval: joinType becomes 0, and the two options are set together so only
     * one stays checked.
     */
    private static final void selectFreeJoin(ClubEditActivity activity, View view) {
        ImageState viewBinding;
        ImageState viewBinding2;
        // joinType is written before the binding is checked, so it changes even when the check
        // below throws.
        activity.joinType = 0;
        viewBinding = activity.binding;
        // A binding that has not been set yet throws UninitializedPropertyAccessException naming
        // mBinding; the throw after it is never reached.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        viewBinding.joinApproveOption.setChecked(true);
        viewBinding2 = activity.binding;
        if (viewBinding2 != null) {
            viewBinding2.joinDirectOption.setChecked(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
