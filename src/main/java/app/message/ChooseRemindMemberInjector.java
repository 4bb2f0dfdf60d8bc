/*
 * Adds a one-time setup step to the remind-member screen. When the screen's context becomes
 * available, the listener fetches the activity's generated component and casts it, guarded by the
 * activity's injected flag.
 */
package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.ChooseRemindMemberActivity;
import com.zhy.qianyan.ui.message.Hilt_ChooseRemindMemberActivity;

/*
 * OnContextAvailableListener for ChooseRemindMemberActivity: runs the injection step once.
 */
public final class ChooseRemindMemberInjector implements OnContextAvailableListener {

    public final Hilt_ChooseRemindMemberActivity activity;

    public ChooseRemindMemberInjector(Hilt_ChooseRemindMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChooseRemindMemberActivity host = this.activity;
        if (!host.injected) {
            // The flag is raised before the component is fetched, so a second context callback on
            // the same activity finds it set and does nothing.
            host.injected = true;
            ChooseRemindMemberComponent component = (ChooseRemindMemberComponent) host.generatedComponent();
            ChooseRemindMemberActivity chooseRemindMemberActivity = (ChooseRemindMemberActivity) host;
            // nothing to inject; the component is only checked for null
            component.getClass();
        }
    }
}
