/*
 * Runs once per account security activity when its context becomes available, casting the result
 * of d() to AccountSecurityComponent and calling inject with the activity.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity;
import com.zhy.qianyan.ui.setting.account.Hilt_AccountSecurityActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SecurityActivityInjector implements OnContextAvailableListener {
    public final Hilt_AccountSecurityActivity activity;

    public SecurityActivityInjector(Hilt_AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_AccountSecurityActivity activity = this.activity;
        // The flag is checked and set before inject, so repeat callbacks never inject a second
        // time.
        if (!activity.injected) {
            activity.injected = true;
            ((AccountSecurityComponent) activity.d()).inject((AccountSecurityActivity) activity);
        }
    }
}
