/*
 * On the first context callback, marks the activity as injected and has its ActivityComponent
 * inject the UserInfoActivity.
 */
package app.userinfo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.setting.info.Hilt_UserInfoActivity;
import com.zhy.qianyan.ui.setting.info.UserInfoActivity;

/** Injects the UserInfoActivity once its context is available. */
public final class UserInfoContextListener implements OnContextAvailableListener {
    public final Hilt_UserInfoActivity activity;

    public UserInfoContextListener(Hilt_UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Both casts are unchecked at compile time: a component that is not an ActivityComponent,
        // or an activity that is not a UserInfoActivity, throws a ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectUserInfoActivity((UserInfoActivity) activity);
        }
    }
}
