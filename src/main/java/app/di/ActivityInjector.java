/*
 * Context-available listener that performs Hilt member injection for one of two activities, chosen
 * by kind. The activity's injected flag is checked and set first, so the work runs once per
 * instance even if the listener fires again. Kind 0 injects the splash activity through its
 * generated component; any other kind handles the teenager-mode recycle bin activity.
 */
package app.di;

import android.content.Context;


import androidx.activity.contextaware.OnContextAvailableListener;

import app.teenager.TeenagerModeRecycleBinActivityInjector;

import com.zhy.qianyan.Hilt_SplashActivity;
import com.zhy.qianyan.SplashActivity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeRecycleBinActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeRecycleBinActivity;

public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * 0 means the splash activity; any other value means the recycle bin activity, and the casts
     * in the listener throw if the stored activity is of another type.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    /**
     * The Context argument is ignored; the activity stored at construction is used instead.
     */
    @Override
    public final void onContextAvailable(Context activity) {
        switch (this.kind) {
            case 0:
                Hilt_SplashActivity hilt_SplashActivity = (Hilt_SplashActivity) this.activity;
                if (!hilt_SplashActivity.injected) {
                    hilt_SplashActivity.injected = true;
                    SplashInjector splashInjector = (SplashInjector) hilt_SplashActivity.generatedComponent();
                    SplashActivity splashActivity = (SplashActivity) hilt_SplashActivity;
                    splashInjector.injectSplashActivity(splashActivity);
                    break;
                } else {
                    return;
                }
            default:
                Hilt_TeenagerModeRecycleBinActivity hilt_TeenagerModeRecycleBinActivity = (Hilt_TeenagerModeRecycleBinActivity) this.activity;
                if (!hilt_TeenagerModeRecycleBinActivity.injected) {
                    hilt_TeenagerModeRecycleBinActivity.injected = true;
                    // This branch fetches and null-checks the component and sets no member on the
                    // activity.
                    TeenagerModeRecycleBinActivityInjector injector = (TeenagerModeRecycleBinActivityInjector) hilt_TeenagerModeRecycleBinActivity.generatedComponent();
                    TeenagerModeRecycleBinActivity teenagerModeRecycleBinActivity = (TeenagerModeRecycleBinActivity) hilt_TeenagerModeRecycleBinActivity;
                    injector.getClass();
                    break;
                } else {
                    return;
                }
        }
    }
}
