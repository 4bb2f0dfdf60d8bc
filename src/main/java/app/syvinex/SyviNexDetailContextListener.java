/*
 * Uses the same once-only pattern for the detail activity: the listener keeps the activity and
 * checks its public injected flag before asking for the component.
 */
package app.syvinex;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.syvinex.Hilt_SyviNexDetailActivity;

/** Injects the SyviNexDetailActivity once its context is available. */
public final class SyviNexDetailContextListener implements OnContextAvailableListener {
    public final Hilt_SyviNexDetailActivity activity;

    public SyviNexDetailContextListener(Hilt_SyviNexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Raising the flag first keeps a second callback from running the lookup again.
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
