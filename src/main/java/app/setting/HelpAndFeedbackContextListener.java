/*
 * Context-available callback of the help and feedback screen: the first call marks the activity
 * injected and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_HelpAndFeedbackActivity;

/** Injects the HelpAndFeedbackActivity once its context is available. */
public final class HelpAndFeedbackContextListener implements OnContextAvailableListener {
    public final Hilt_HelpAndFeedbackActivity activity;

    public HelpAndFeedbackContextListener(Hilt_HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // When the flag is already set, nothing happens.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
