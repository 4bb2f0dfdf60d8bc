/*
 * Context-available callback of the recycle bin screen: the first call raises the activity's
 * injected flag and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_RecycleBinActivity;

/** Injects the RecycleBinActivity once its context is available. */
public final class RecycleBinContextListener implements OnContextAvailableListener {
    public final Hilt_RecycleBinActivity activity;

    public RecycleBinContextListener(Hilt_RecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Later callbacks find the flag set and return.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
