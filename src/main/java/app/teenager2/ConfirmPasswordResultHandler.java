/*
 * Reacts to each TeenagerModeUiModel state seen by a ConfirmPasswordFragment. A set-password
 * success event hides loading and navigates: to the main route with a state toast when the host
 * TeenagerModePasswordActivity has teenager mode enabled, otherwise to the teenager-mode main
 * screen. A set-password error event hides loading, toasts its message and, for code 10002, first
 * pops back to the set-password screen. A null state changes nothing.
 */
package app.teenager2;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import com.zhy.qianyan.ui.teenager.password.ConfirmPasswordFragment;

import app.event.Event;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.navigation.RouteNavigator;

import app.paging2.PermissionFragment;

import com.didi.drouter.api.DRouter;

import app.teenager.TeenagerModeUiModel;

import app.toast.ToastUtils;

public final class ConfirmPasswordResultHandler implements Function1 {
    public final FragmentActivity activity;
    public final ConfirmPasswordFragment fragment;

    public ConfirmPasswordResultHandler(ConfirmPasswordFragment confirmPasswordFragment, FragmentActivity fragmentActivity) {
        this.fragment = confirmPasswordFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        TeenagerModeUiModel teenagerModeUiModel = (TeenagerModeUiModel) p0;
        // Null states are skipped without touching the UI.
        if (teenagerModeUiModel == null) {
            unit = Unit.INSTANCE;
        } else {
            PermissionFragment permissionFragment = this.fragment;
            if (teenagerModeUiModel.showLoading) {
                permissionFragment.showActivityError();
            }
            Event setPasswordSuccess = teenagerModeUiModel.setPasswordSuccess;
            // All three conditions must hold: the event exists, is not yet marked handled, and
            // getContentIfNotHandled yields content.
            if (setPasswordSuccess != null && !setPasswordSuccess.hasBeenHandled && (Unit) setPasswordSuccess.getContentIfNotHandled() != null) {
                permissionFragment.hideActivityLoading();
                FragmentActivity fragmentActivity = this.activity;
                // Navigation needs a TeenagerModePasswordActivity host; in any other host only the
                // loading is hidden.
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
            Event setPasswordError = teenagerModeUiModel.setPasswordError;
            if (setPasswordError != null && !setPasswordError.hasBeenHandled) {
                Pair pair = (Pair) setPasswordError.getContentIfNotHandled();
                if (pair != null) {
                    // The pair holds an integer code first and a message second; for example
                    // (10002, msg) pops back to setPasswordFragment and then toasts msg, while any
                    // other code only toasts.
                    int intValue = ((Number) pair.getFirst()).intValue();
                    String str = (String) pair.getSecond();
                    permissionFragment.hideActivityLoading();
                    if (intValue == 10002) {
                        // With inclusive false, setPasswordFragment stays on the stack and
                        // everything above it is removed.
                        NavHostFragment.Companion.findNavController(permissionFragment).popBackStack(R.id.setPasswordFragment, false);
                    }
                    ToastUtils.showToast(permissionFragment, str);
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
