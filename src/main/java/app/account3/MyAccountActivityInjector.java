/*
 * Runs once per my-account activity when its context becomes available, casting the result of d()
 * to MyAccountInjector and passing it the activity through inject.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.Hilt_MyAccountActivity;
import com.zhy.qianyan.ui.setting.account.MyAccountActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MyAccountActivityInjector implements OnContextAvailableListener {
    public final Hilt_MyAccountActivity activity;

    public MyAccountActivityInjector(Hilt_MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_MyAccountActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before inject, so a failing inject is not attempted again on a later
            // callback.
            activity.injected = true;
            ((MyAccountInjector) activity.d()).inject((MyAccountActivity) activity);
        }
    }
}
