/*
 * Context-available callback for the set-gesture screen. It only marks the activity injected and
 * never touches its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_SetGestureUnlockActivity;

/** The SetGestureUnlockActivity's injection step: the activity has no injected members. */
public final class SetGestureUnlockContextListener implements OnContextAvailableListener {
    public final Hilt_SetGestureUnlockActivity activity;

    public SetGestureUnlockContextListener(Hilt_SetGestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Set without a check; on a later callback, setting it again changes nothing.
        activity.injected = true;
    }
}
