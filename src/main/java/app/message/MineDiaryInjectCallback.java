/*
 * A context-available listener that performs the activity's one-time Hilt injection step as soon
 * as the activity receives its context.
 */
package app.message;

import android.content.Context;


import com.zhy.qianyan.ui.message.Hilt_MineDiaryActivity;
import com.zhy.qianyan.ui.message.MineDiaryActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MineDiaryInjectCallback implements OnContextAvailableListener {
    public final Hilt_MineDiaryActivity activity;

    public MineDiaryInjectCallback(Hilt_MineDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_MineDiaryActivity activity = this.activity;
        // The flag lives on the activity, so later calls do nothing.
        if (!activity.injected) {
            activity.injected = true;
            MineDiaryActivityInjector injector = (MineDiaryActivityInjector) activity.generatedComponent();
            MineDiaryActivity mineDiaryActivity = (MineDiaryActivity) activity;
            // The component is cast to MineDiaryActivityInjector and only null-checked through
            // getClass. No member of the activity is set.
            injector.getClass();
        }
    }
}
