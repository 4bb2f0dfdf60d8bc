/*
 * Registered as a context-available callback, it has the privacy screen's component inject the
 * activity. The activity's injected flag limits this to one run.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.setting.Hilt_PrivacyActivity;
import com.zhy.qianyan.ui.setting.PrivacyActivity;

/** Injects the PrivacyActivity once its context is available. */
public final class PrivacyContextListener implements OnContextAvailableListener {
    /**
     * Must be a PrivacyActivity, since injection casts it to one.
     */
    public final Hilt_PrivacyActivity activity;

    public PrivacyContextListener(Hilt_PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set first, so a repeated callback sees it and skips.
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectPrivacyActivity((PrivacyActivity) activity);
        }
    }
}
