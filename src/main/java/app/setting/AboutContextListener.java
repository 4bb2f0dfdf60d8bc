/*
 * Registered as a context-available callback of the about screen, it has the screen's component
 * inject it. The activity's injected flag keeps injection to one run however often the callback
 * fires.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.setting.Hilt_AboutActivity;
import com.zhy.qianyan.ui.setting.AboutActivity;

/** Injects the AboutActivity once its context is available. */
public final class AboutContextListener implements OnContextAvailableListener {
    /**
     * Must really be an AboutActivity, since injection casts it to one.
     */
    public final Hilt_AboutActivity activity;

    public AboutContextListener(Hilt_AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before injecting, so a repeated callback finds it true and skips.
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectAboutActivity((AboutActivity) activity);
        }
    }
}
