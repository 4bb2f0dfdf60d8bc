/*
 * On the first context callback, marks the province activity as injected and requests its
 * generated component; no inject method is called here.
 */
package app.userinfo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.zhy.qianyan.ui.setting.info.Hilt_ProvinceActivity;

/** Injects the ProvinceActivity once its context is available. */
public final class ProvinceContextListener implements OnContextAvailableListener {
    public final Hilt_ProvinceActivity activity;

    public ProvinceContextListener(Hilt_ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Reads the activity's own injected flag, so if another path sets the flag first, this
        // call is skipped.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
