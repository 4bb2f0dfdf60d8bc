/*
 * Context-available callback of the focus screen: the first call sets the activity's injected flag
 * and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_FocusActivity;

/** Injects the FocusActivity once its context is available. */
public final class FocusContextListener implements OnContextAvailableListener {
    public final Hilt_FocusActivity activity;

    public FocusContextListener(Hilt_FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // A set flag makes later callbacks return at once.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
