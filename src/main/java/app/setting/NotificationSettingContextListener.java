/*
 * Context-available callback for the notification settings screen: the first call sets the
 * activity's injected flag and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_NotificationSettingActivity;

/** Injects the NotificationSettingActivity once its context is available. */
public final class NotificationSettingContextListener implements OnContextAvailableListener {
    public final Hilt_NotificationSettingActivity activity;

    public NotificationSettingContextListener(Hilt_NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Guards against a second callback repeating the work.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
