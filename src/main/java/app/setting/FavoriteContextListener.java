/*
 * Context-available callback of the favorites screen: the first call marks the activity injected
 * and resolves its component.
 */
package app.setting;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.Hilt_FavoriteActivity;

/** Injects the FavoriteActivity once its context is available. */
public final class FavoriteContextListener implements OnContextAvailableListener {
    public final Hilt_FavoriteActivity activity;

    public FavoriteContextListener(Hilt_FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Checked so that repeated callbacks do no further work.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
