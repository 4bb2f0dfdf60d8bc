/*
 * Performs the one-time setup of a Hilt_GiftLogListActivity as soon as its context becomes
 * available.
 */
package app.diary;


import com.zhy.qianyan.ui.diary.Hilt_GiftLogListActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class GiftLogListInjector implements OnContextAvailableListener {
    public final Hilt_GiftLogListActivity hiltActivity;

    public GiftLogListInjector(Hilt_GiftLogListActivity hilt_GiftLogListActivity) {
        this.hiltActivity = hilt_GiftLogListActivity;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context componentActivity) {
        Hilt_GiftLogListActivity hilt_GiftLogListActivity = this.hiltActivity;
        // The injected flag turns later context callbacks into no-ops, so setup runs at most once
        // per activity instance.
        if (!hilt_GiftLogListActivity.injected) {
            // The flag is set before the component is resolved, so a failure during resolution is
            // not attempted again on a later callback.
            hilt_GiftLogListActivity.injected = true;
            // resolves the component; nothing further is injected
            hilt_GiftLogListActivity.generatedComponent();
        }
    }
}
