/*
 * A Function0 whose invoke does one of three unrelated jobs, chosen by kind, and casts target to
 * the type that job needs. Kind 0 answers whether a dialog's object id is in its blacklist. Kind 1
 * shows the MireRen dialog over a sticker fragment's activity. Any other kind reads a boolean from
 * the launching intent.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.emoticon.panel.UploadStickersFragment;
import app.flags.ChargeDialogHelper;
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityActionSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CommonActionDialog dialog = (CommonActionDialog) target;
                // The object id is unboxed through Number, so it must be a numeric box; the
                // membership result comes back boxed as a Boolean.
                return dialog.getBlackUserIds().contains(((Number) dialog.getObjectId()).intValue());
            }
            case 1: {
                FragmentActivity requireActivity = ((UploadStickersFragment) target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                ChargeDialogHelper.showMireRenDialog(requireActivity, false, null);
                return Unit.INSTANCE;
            }
            default:
                // Gives false when the launching intent carries no such extra.
                return ((TeenagerModeMainActivity) target).getIntent()
                        .getBooleanExtra("show_teenager_mode_state_toast", false);
        }
    }
}
