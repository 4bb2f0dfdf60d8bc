/*
 * Reacts to each TeenagerModeUiModel state seen by a VerifyPasswordFragment. A verify-password
 * success event hides loading and navigates: to the main route with a state toast when the host
 * TeenagerModePasswordActivity has teenager mode enabled, otherwise to the teenager-mode main
 * screen. A verify-password error event hides loading and toasts its message. A null state does
 * nothing.
 */
package app.teenager2;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import com.zhy.qianyan.ui.teenager.password.VerifyPasswordFragment;

import app.event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.navigation.RouteNavigator;

import app.paging2.PermissionFragment;

import com.didi.drouter.api.DRouter;

import app.teenager.TeenagerModeUiModel;

import app.toast.ToastUtils;

public final class VerifyPasswordResultHandler implements Function1 {
    public final FragmentActivity activity;
    public final VerifyPasswordFragment fragment;

    public VerifyPasswordResultHandler(VerifyPasswordFragment verifyPasswordFragment, FragmentActivity fragmentActivity) {
        this.fragment = verifyPasswordFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        TeenagerModeUiModel teenagerModeUiModel = (TeenagerModeUiModel) p0;
        // A null state is skipped without touching the UI.
        if (teenagerModeUiModel == null) {
            unit = Unit.INSTANCE;
        } else {
            PermissionFragment permissionFragment = this.fragment;
            if (teenagerModeUiModel.showLoading) {
                permissionFragment.showActivityError();
            }
            Event verifyPasswordSuccess = teenagerModeUiModel.verifyPasswordSuccess;
            // Navigation needs the event to exist, not be marked handled, and give content from
            // getContentIfNotHandled.
            if (verifyPasswordSuccess != null && !verifyPasswordSuccess.hasBeenHandled && (Unit) verifyPasswordSuccess.getContentIfNotHandled() != null) {
                permissionFragment.hideActivityLoading();
                FragmentActivity fragmentActivity = this.activity;
                // With any other host activity only the loading is hidden.
                if (fragmentActivity instanceof TeenagerModePasswordActivity) {
                    if (((TeenagerModePasswordActivity) fragmentActivity).teenagerModeEnabled) {
                        // The main route gets start flags and a flag asking the main screen to
                        // show the teenager-mode state toast.
                        DRouter.build("qianyan://app/app/main")
                                .putExtra("router_start_activity_flags", 67141632).putExtra("show_teenager_mode_state_toast", true)
                                .start(null, null);
                    } else {
                        RouteNavigator.INSTANCE.openTeenagerModeMain();
                    }
                }
            }
            Event verifyPasswordError = teenagerModeUiModel.verifyPasswordError;
            if (verifyPasswordError != null && !verifyPasswordError.hasBeenHandled) {
                // This error is a plain message string with no code, so there is no back-stack
                // change, only a toast.
                String str = (String) verifyPasswordError.getContentIfNotHandled();
                if (str != null) {
                    permissionFragment.hideActivityLoading();
                    ToastUtils.showToast(permissionFragment, str);
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
