/*
 * Reacts to each password-change UI state. It shows the loading view when asked and handles
 * one-shot error and success events, each consumed once through getContentIfNotHandled. An error
 * hides loading and shows its message in a toast. Success hides loading, shows a short toast and
 * closes the screen.
 */
package app.account3;

import com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity;

import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.flags.ReminderToasts;
import app.event.Event;

public final class PasswordResultHandler implements Function1 {
    public final ModifyPasswordActivity activity;

    public PasswordResultHandler(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModifyPasswordUiModel modifyPasswordUiModel = (ModifyPasswordUiModel) obj;
        Unit unit = Unit.INSTANCE;
        if (modifyPasswordUiModel != null) {
            boolean showProgress = modifyPasswordUiModel.showProgress;
            ModifyPasswordActivity modifyPasswordActivity = this.activity;
            // Loading is only shown here. It is hidden only when an error message or the success
            // event is consumed, so a state with showProgress false does not hide it.
            if (showProgress) {
                modifyPasswordActivity.showLoading();
            }
            Event event3 = modifyPasswordUiModel.modifyPasswordError;
            if (event3 != null && !event3.hasBeenHandled) {
                // Consuming the event means a later delivery of the same state does not show the
                // toast again. A null message leaves the loading view visible.
                String str = (String) event3.getContentIfNotHandled();
                if (str != null) {
                    modifyPasswordActivity.hideLoading();
                    ToastUtils.showToast(modifyPasswordActivity, str);
                }
            }
            Event event4 = modifyPasswordUiModel.modifyPasswordSuccess;
            // If one state carries both events, the error toast shows first and then the success
            // path finishes the activity.
            if (event4 != null && !event4.hasBeenHandled && ((Unit) event4.getContentIfNotHandled()) != null) {
                modifyPasswordActivity.hideLoading();
                ReminderToasts.showShortToast(2131952303);
                modifyPasswordActivity.finish();
            }
        }
        return unit;
    }
}
