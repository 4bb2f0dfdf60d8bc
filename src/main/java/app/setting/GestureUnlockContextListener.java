/*
 * Registered as a context-available callback, it has the gesture unlock screen's component inject
 * the activity. The activity's injected flag ensures this happens once.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.setting.Hilt_GestureUnlockActivity;
import com.zhy.qianyan.ui.setting.GestureUnlockActivity;

/** Injects the GestureUnlockActivity once its context is available. */
public final class GestureUnlockContextListener implements OnContextAvailableListener {
    /**
     * Must be a GestureUnlockActivity, since injection casts it to one.
     */
    public final Hilt_GestureUnlockActivity activity;

    public GestureUnlockContextListener(Hilt_GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is raised before injecting, so a repeated callback skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectGestureUnlockActivity((GestureUnlockActivity) activity);
        }
    }
}
