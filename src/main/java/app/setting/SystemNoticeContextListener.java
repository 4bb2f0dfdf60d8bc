/*
 * Context-available callback of the system notice screen: the first call sets the activity's
 * injected flag and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_SystemNoticeActivity;

/** Injects the SystemNoticeActivity once its context is available. */
public final class SystemNoticeContextListener implements OnContextAvailableListener {
    public final Hilt_SystemNoticeActivity activity;

    public SystemNoticeContextListener(Hilt_SystemNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // With the flag set, later callbacks do nothing.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
