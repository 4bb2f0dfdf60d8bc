package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.Hilt_ShareToFriendActivity;

/**
 * Injects the activity once, when its context is first available (kind 1). It has no injected
 * fields, so creating its component is all there is to do.
 */
public final class ShareToFriendInjector implements OnContextAvailableListener {
    public final Hilt_ShareToFriendActivity activity;
    public final int kind;

    public ShareToFriendInjector(Hilt_ShareToFriendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
