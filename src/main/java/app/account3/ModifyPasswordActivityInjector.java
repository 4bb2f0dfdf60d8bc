/*
 * Runs once per password-change activity when its context becomes available. It sets the injected
 * flag, casts the result of d() to DiaryListFragment and the activity to ModifyPasswordActivity,
 * and null-checks the cast result. Repeat callbacks see the flag and do nothing, even after a
 * failed cast.
 */
package app.account3;


import com.zhy.qianyan.ui.setting.account.Hilt_ModifyPasswordActivity;
import com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ModifyPasswordActivityInjector implements OnContextAvailableListener {
    public final Hilt_ModifyPasswordActivity activity;

    public ModifyPasswordActivityInjector(Hilt_ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_ModifyPasswordActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            DiaryListFragment injector = (DiaryListFragment) activity.d();
            ModifyPasswordActivity modifyPasswordActivity = (ModifyPasswordActivity) activity;
            injector.getClass();
        }
    }
}
