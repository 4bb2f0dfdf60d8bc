/*
 * Context-available listener that runs Hilt member injection for one of two activities, chosen by
 * index: 0 for the personal home activity, any other value for the teenager-mode VIP activity.
 * Each activity's injected flag is set before the inject call, so repeated context callbacks on
 * the same activity inject only once.
 */
package app.personal.home;

import android.content.Context;


import app.teenager.TeenagerVipInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.personal.Hilt_PersonalHomeActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeVipActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeVipActivity;

public final class HiltActivityInjector implements OnContextAvailableListener {
    public final int index;
    public final BaseActivity activity;

    public HiltActivityInjector(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        switch (this.index) {
            case 0:
                Hilt_PersonalHomeActivity personalHome = (Hilt_PersonalHomeActivity) this.activity;
                // The generated component is cast to PersonalHomeInjector, so the component must
                // implement that interface.
                if (!personalHome.injected) {
                    personalHome.injected = true;
                    ((PersonalHomeInjector) personalHome.generatedComponent()).injectPersonalHomeActivity((PersonalHomeActivity) personalHome);
                }
                break;
            default:
                // For any index other than 0 the activity must be a teenager-mode VIP activity,
                // otherwise this cast throws.
                Hilt_TeenagerModeVipActivity teenagerVip = (Hilt_TeenagerModeVipActivity) this.activity;
                if (!teenagerVip.injected) {
                    teenagerVip.injected = true;
                    ((TeenagerVipInjector) teenagerVip.generatedComponent()).injectVip((TeenagerModeVipActivity) teenagerVip);
                }
                break;
        }
    }
}
