/*
 * Runs once per account manager activity when its context becomes available. It sets the injected
 * flag first, casts the result of d() to AppViewModel and the activity to AccountManagerActivity,
 * and only null-checks the cast result. A cast failure is not retried, because the flag is already
 * true.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import com.zhy.qianyan.ui.setting.account.Hilt_AccountManagerActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ManagerActivityInjector implements OnContextAvailableListener {
    public final Hilt_AccountManagerActivity activity;

    public ManagerActivityInjector(Hilt_AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_AccountManagerActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            AppViewModel appViewModel = (AppViewModel) activity.d();
            AccountManagerActivity managerActivity = (AccountManagerActivity) activity;
            appViewModel.getClass();
        }
    }
}
