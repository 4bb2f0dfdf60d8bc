package app.message;

import androidx.activity.ComponentActivity;

import com.zhy.qianyan.ui.message.Hilt_MineDiaryActivity;
import com.zhy.qianyan.ui.message.MineDiaryActivity;

import callbacks.ActivityReadyListener;

/**
 * Runs the activity's one-time component lookup when the activity reports that it is ready.
 */
public final class MineDiaryInjectCallback implements ActivityReadyListener {
    public final Hilt_MineDiaryActivity activity;

    public MineDiaryInjectCallback(Hilt_MineDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityReady(ComponentActivity componentActivity) {
        Hilt_MineDiaryActivity activity = this.activity;
        // The flag lives on the activity, so a second ready event does nothing.
        if (!activity.injected) {
            activity.injected = true;
            MineDiaryActivityInjector injector = (MineDiaryActivityInjector) activity.generatedComponent();
            MineDiaryActivity mineDiaryActivity = (MineDiaryActivity) activity;
            injector.getClass();
        }
    }
}
