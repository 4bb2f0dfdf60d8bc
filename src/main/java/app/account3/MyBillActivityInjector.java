/*
 * Runs once per bill activity when its context becomes available. It sets the injected flag, casts
 * the result of d() to ViewModelProviderFactory and the activity to MyBillActivity, and only
 * null-checks the cast result. Because the flag is set first, a failed cast is never repeated.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.Hilt_MyBillActivity;
import com.zhy.qianyan.ui.setting.account.MyBillActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MyBillActivityInjector implements OnContextAvailableListener {
    public final Hilt_MyBillActivity activity;

    public MyBillActivityInjector(Hilt_MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_MyBillActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ViewModelProviderFactory injector = (ViewModelProviderFactory) activity.d();
            MyBillActivity myBillActivity = (MyBillActivity) activity;
            injector.getClass();
        }
    }
}
