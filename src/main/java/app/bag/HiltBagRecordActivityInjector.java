/*
 * Injects the bag record activity when its context becomes available, by asking the activity for
 * its generated component.
 */
package app.bag;


import com.zhy.qianyan.ui.setting.bag.Hilt_BagRecordActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltBagRecordActivityInjector implements OnContextAvailableListener {
    public final Hilt_BagRecordActivity activity;

    public HiltBagRecordActivityInjector(Hilt_BagRecordActivity hilt_BagRecordActivity) {
        this.activity = hilt_BagRecordActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_BagRecordActivity hilt_BagRecordActivity = this.activity;
        // The injected flag is set before the component is requested, so later callbacks on the
        // same activity skip this step entirely.
        if (!hilt_BagRecordActivity.injected) {
            hilt_BagRecordActivity.injected = true;
            hilt_BagRecordActivity.generatedComponent();
        }
    }
}
