/*
 * A Function0 that runs one of four actions against target, chosen by kind. It can read a level
 * from a growth dialog's arguments, run a wrapped function, refresh a sticker fragment's adapter,
 * or start location capture in the diary editor. Only kind 0 returns a meaningful value; the
 * others return Unit.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import app.emoticon.panel.RecommendStickersFragment;
import app.navigation.RouteNavigator;
import app.teenager.DiaryEditFragment;
import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DialogActionSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Bundle args = ((GrowthDialog) target).getArguments();
                // Missing arguments give level 0, and getInt also gives 0 when the "new_level" key
                // is absent.
                return args != null ? args.getInt("new_level") : 0;
            }
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 2:
                ((RecommendStickersFragment) target).getAdapter().refresh();
                return Unit.INSTANCE;
            default: {
                DiaryEditFragment fragment = (DiaryEditFragment) target;
                if (DiaryEditFragment.isLoggedIn()) {
                    // The flag is set before the permission request starts, so it is already set
                    // when the callback reaches requestLocation.
                    fragment.pendingSave = true;
                    String[] perms = BaseActivity.locationPermissions.getValue();
                    // The callback calls requestLocation whatever value granted carries.
                    fragment.requestPermissionsWithRationale(granted -> {
                        fragment.requestLocation();
                        return Unit.INSTANCE;
                    }, perms);
                } else {
                    // Not signed in: offer a dialog leading to login, as the editor's other modes do
                    Context context = fragment.requireActivity();
                    AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                    dialog.setMessage(context.getString(2131952598));
                    dialog.setPositiveText(2131952786);
                    dialog.setNegativeText(2131952792);
                    // Only the positive button is given an action here; it opens login without
                    // waiting for a result.
                    dialog.positiveListener = () -> {
                        RouteNavigator.loginIgnoringResult();
                        return Unit.INSTANCE;
                    };
                    dialog.show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
