/*
 * Performs one-time member injection for one of two activity types, chosen by the integer given at
 * construction. When the activity's context becomes available, onContextAvailable casts the stored
 * activity to the matching generated base class. It then checks and sets that activity's injected
 * flag, so repeated callbacks return early. For the search activity it asks the generated
 * component to inject it.
 */
package app.hilt.ui;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.club.Hilt_ClubRemoveActivity;
import com.zhy.qianyan.ui.search.Hilt_SearchActivity;
import com.zhy.qianyan.ui.search.SearchActivity;

import app.di.ActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * 0 selects the search activity branch and any other value selects the club-removal branch; if
     * the activity does not match the branch, the cast throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                Hilt_SearchActivity hilt_SearchActivity = (Hilt_SearchActivity) this.activity;
                if (hilt_SearchActivity.injected) {
                    return;
                }
                // The flag is set before the component call, so a later callback returns early
                // even if that call throws.
                hilt_SearchActivity.injected = true;
                ((ActivityComponent) hilt_SearchActivity.generatedComponent()).injectSearchActivity((SearchActivity) hilt_SearchActivity);
                return;
            default:
                Hilt_ClubRemoveActivity hilt_ClubRemoveActivity = (Hilt_ClubRemoveActivity) this.activity;
                if (hilt_ClubRemoveActivity.injected) {
                    return;
                }
                hilt_ClubRemoveActivity.injected = true;
                // Nothing is injected into this activity; the component is only built.
                hilt_ClubRemoveActivity.generatedComponent();
                return;
        }
    }
}
