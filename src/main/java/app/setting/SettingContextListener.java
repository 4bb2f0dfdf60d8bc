/*
 * Registered as a context-available callback, it has the settings screen's component inject the
 * activity. The activity's injected flag limits injection to one run.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.setting.Hilt_SettingActivity;
import com.zhy.qianyan.ui.setting.SettingActivity;

/** Injects the SettingActivity once its context is available. */
public final class SettingContextListener implements OnContextAvailableListener {
    /**
     * Must be a SettingActivity, since injection casts it to one.
     */
    public final Hilt_SettingActivity activity;

    public SettingContextListener(Hilt_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Raised before injecting, so a repeated callback skips.
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectSettingActivity((SettingActivity) activity);
        }
    }
}
