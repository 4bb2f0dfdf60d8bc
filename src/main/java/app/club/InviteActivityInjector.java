/*
 * Listener that runs when the activity's context becomes available and performs its one-time
 * injection step. The activity's injected flag makes repeat callbacks do nothing, and the Context
 * argument is not used.
 */
package app.club;


import com.zhy.qianyan.ui.club.Hilt_InviteActivity;
import com.zhy.qianyan.ui.club.InviteActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class InviteActivityInjector implements OnContextAvailableListener {
    public final Hilt_InviteActivity activity;

    public InviteActivityInjector(Hilt_InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context activity) {

        Hilt_InviteActivity inviteActivity = this.activity;
        // The flag is set before the injector lookup, so a later context callback skips this block
        // even if the lookup throws.
        if (!inviteActivity.injected) {
            inviteActivity.injected = true;
            // no members to inject; only the types are checked
            InviteActivity_GeneratedInjector injector = (InviteActivity_GeneratedInjector) inviteActivity.d();
            InviteActivity target = (InviteActivity) inviteActivity;
            injector.getClass();
        }
    }
}
