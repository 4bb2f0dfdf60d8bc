/*
 * Runs when the bind-phone activity's context becomes available, doing its work only once per
 * activity. It sets the injected flag first, then casts the result of d() to BindPhoneComponent
 * and the activity to BindPhoneActivity, and only null-checks the component.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.BindPhoneActivity;
import com.zhy.qianyan.ui.setting.account.Hilt_BindPhoneActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class BindPhoneActivityInjector implements OnContextAvailableListener {
    public final Hilt_BindPhoneActivity activity;

    public BindPhoneActivityInjector(Hilt_BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_BindPhoneActivity activity = this.activity;
        // The flag is set before the casts, so a later callback skips the body even if a cast
        // threw the first time.
        if (!activity.injected) {
            activity.injected = true;
            BindPhoneComponent bindPhoneComponent = (BindPhoneComponent) activity.d();
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) activity;
            bindPhoneComponent.getClass();
        }
    }
}
