/*
 * Context-available listener that runs field injection for the friend activity once, the first
 * time the context becomes available.
 */
package app.message;


import com.zhy.qianyan.ui.message.FriendActivity;
import com.zhy.qianyan.ui.message.Hilt_FriendActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the friend activity once, when its context becomes available.
 */
public final class FriendActivityInjector implements OnContextAvailableListener {

    public final Hilt_FriendActivity activity;

    public FriendActivityInjector(Hilt_FriendActivity hilt_FriendActivity) {
        this.activity = hilt_FriendActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_FriendActivity hilt_FriendActivity = this.activity;
        // The injected flag is shared with the activity, so a later context callback returns at
        // once.
        if (hilt_FriendActivity.injected) {
            return;
        }
        hilt_FriendActivity.injected = true;
        // The flag is set before the component is fetched, so an exception here still counts as
        // injected.
        ChatActionMarker injector = (ChatActionMarker) hilt_FriendActivity.generatedComponent();
        FriendActivity friendActivity = (FriendActivity) hilt_FriendActivity;
        injector.getClass();
    }
}
