/*
 * Context-available listener that injects a Hilt_GroupConversationActivity once, through the
 * generated ActivityComponent's injectGroupConversationActivity.
 */
package app.message;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.message.Hilt_GroupConversationActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class GroupConversationInjectListener implements OnContextAvailableListener {
    public final Hilt_GroupConversationActivity activity;

    public GroupConversationInjectListener(Hilt_GroupConversationActivity hilt_GroupConversationActivity) {
        this.activity = hilt_GroupConversationActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_GroupConversationActivity hilt_GroupConversationActivity = this.activity;
        // The injected flag makes later context callbacks return early, so injection runs once per
        // activity instance.
        if (hilt_GroupConversationActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a callback that arrives during injection also
        // returns early.
        hilt_GroupConversationActivity.injected = true;
        ((ActivityComponent) hilt_GroupConversationActivity.generatedComponent()).injectGroupConversationActivity((GroupConversationActivity) hilt_GroupConversationActivity);
    }
}
