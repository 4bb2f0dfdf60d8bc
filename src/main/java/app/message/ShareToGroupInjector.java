/*
 * Context-available listener that does one-time setup for the group sharing activity: the first
 * callback sets the activity's injected flag and fetches its generated component as an
 * EmptyMarker.
 */
package app.message;


import com.zhy.qianyan.ui.message.Hilt_ShareToGroupChatActivity;
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShareToGroupInjector implements OnContextAvailableListener {
    public final Hilt_ShareToGroupChatActivity activity;

    public ShareToGroupInjector(Hilt_ShareToGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        Hilt_ShareToGroupChatActivity it = this.activity;
        Hilt_ShareToGroupChatActivity tmp =
                it;
        // Checking and setting the flag before anything else makes repeated callbacks do nothing,
        // so the setup happens once per activity instance.
        if (!tmp.injected) {
            tmp.injected = true;
            EmptyMarker i =
                    (EmptyMarker) tmp.generatedComponent();
            ShareToGroupChatActivity tmp0 = (ShareToGroupChatActivity)
                    (tmp);
            i.getClass();
        }
    }
}
