package app.userinfo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.info.Hilt_JobActivity;

/** Sets up the JobActivity's component once its context is available (it has no injected fields). */
public final class JobContextListener implements OnContextAvailableListener {
    public final Hilt_JobActivity activity;

    public JobContextListener(Hilt_JobActivity activity) {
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
