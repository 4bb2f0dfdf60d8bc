/*
 * Injects the bag activity once its context becomes available, by requesting the activity's
 * generated component.
 */
package app.bag;


import com.zhy.qianyan.ui.setting.bag.Hilt_BagActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltBagActivityInjector implements OnContextAvailableListener {
    public final Hilt_BagActivity activity;

    public HiltBagActivityInjector(Hilt_BagActivity hilt_BagActivity) {
        this.activity = hilt_BagActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_BagActivity hilt_BagActivity = this.activity;
        // The injected flag turns this into a one-time step, so repeated callbacks for the same
        // activity do not request the component again.
        if (!hilt_BagActivity.injected) {
            hilt_BagActivity.injected = true;
            hilt_BagActivity.generatedComponent();
        }
    }
}
