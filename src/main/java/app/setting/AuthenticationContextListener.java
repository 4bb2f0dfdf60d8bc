/*
 * Context-available callback for the authentication screen: on the first call it sets the
 * activity's injected flag and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_AuthenticationActivity;

/** Injects the AuthenticationActivity once its context is available. */
public final class AuthenticationContextListener implements OnContextAvailableListener {
    public final Hilt_AuthenticationActivity activity;

    public AuthenticationContextListener(Hilt_AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Later calls find the flag already set and do nothing.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
