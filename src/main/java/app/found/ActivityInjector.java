/*
 * Runs one-time injection for one of two search activities once a context is available, picking
 * the activity by the type code given at construction.
 */
package app.found;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.club.ClubSearchActivity;
import com.zhy.qianyan.ui.club.Hilt_ClubSearchActivity;
import com.zhy.qianyan.ui.found.FoundSearchActivity;
import com.zhy.qianyan.ui.found.Hilt_FoundSearchActivity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
    public final int type;
    public final BaseActivity target;

    public ActivityInjector(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context componentActivity) {
        // Type 0 casts the target to the found-search activity and any other code casts it to the
        // club-search activity, so a target of the other class throws ClassCastException.
        switch (this.type) {
            case 0:
                Hilt_FoundSearchActivity hilt_FoundSearchActivity = (Hilt_FoundSearchActivity) this.target;
                // The injected flag turns later context callbacks into no-ops, and it is set
                // before the component is requested.
                if (hilt_FoundSearchActivity.injected) {
                    return;
                }
                hilt_FoundSearchActivity.injected = true;
                // The value returned by generatedComponent() is not used here.
                hilt_FoundSearchActivity.generatedComponent();
                return;
            default:
                Hilt_ClubSearchActivity hilt_ClubSearchActivity = (Hilt_ClubSearchActivity) this.target;
                if (hilt_ClubSearchActivity.injected) {
                    return;
                }
                hilt_ClubSearchActivity.injected = true;
                hilt_ClubSearchActivity.generatedComponent();
                return;
        }
    }
}
