package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.Hilt_ShareToClubChatActivity;

/**
 * Injects the activity once, when its context is first available (kind 1). It has no injected
 * fields, so creating its component is all there is to do.
 */
public final class ShareToClubChatInjector implements OnContextAvailableListener {
    public final Hilt_ShareToClubChatActivity activity;
    public final int kind;

    public ShareToClubChatInjector(Hilt_ShareToClubChatActivity activity, int kind) {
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
