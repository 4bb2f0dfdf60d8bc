/*
 * Runs once per history activity when its context becomes available. It sets the injected flag,
 * casts the result of d() to HostFragment and the activity to HistoryActivity, and null-checks the
 * cast result. A wrong runtime type throws ClassCastException, and the flag stays set.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.Hilt_HistoryActivity;
import com.zhy.qianyan.ui.setting.account.HistoryActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HistoryActivityInjector implements OnContextAvailableListener {
    public final Hilt_HistoryActivity activity;

    public HistoryActivityInjector(Hilt_HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_HistoryActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            HostFragment injector = (HostFragment) activity.d();
            HistoryActivity historyActivity = (HistoryActivity) activity;
            injector.getClass();
        }
    }
}
