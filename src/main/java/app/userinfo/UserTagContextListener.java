package app.userinfo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.info.Hilt_UserTagActivity;

/** Sets up the UserTagActivity's component once its context is available (it has no injected fields). */
public final class UserTagContextListener implements OnContextAvailableListener {
    public final Hilt_UserTagActivity activity;

    public UserTagContextListener(Hilt_UserTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
