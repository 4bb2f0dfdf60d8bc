/*
 * Runs once the activity has a context and, on the first call only, asks the activity for its
 * generated component.
 */
package app.userinfo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.info.Hilt_CityActivity;

/** Injects the CityActivity once its context is available. */
public final class CityContextListener implements OnContextAvailableListener {
    public final Hilt_CityActivity activity;

    public CityContextListener(Hilt_CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the call, so a call that throws is not repeated on a later
            // context callback.
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
