package app.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.setting.Hilt_HelpDetailActivity;

/** Resolves the help detail screen's component once its context is available; the screen has no injected members. */
public final class HelpDetailContextListener implements OnContextAvailableListener {
    public final Hilt_HelpDetailActivity activity;

    public HelpDetailContextListener(Hilt_HelpDetailActivity activity) {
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
