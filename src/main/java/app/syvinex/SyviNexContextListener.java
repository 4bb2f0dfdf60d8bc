/*
 * Holds the activity and, on the context callback, asks for its component at most once, using the
 * activity's public injected flag as the guard.
 */
package app.syvinex;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.syvinex.Hilt_SyviNexActivity;

/** Injects the SyviNexActivity once its context is available. */
public final class SyviNexContextListener implements OnContextAvailableListener {
    public final Hilt_SyviNexActivity activity;

    public SyviNexContextListener(Hilt_SyviNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is raised before the call, so a repeated callback does nothing.
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
