/*
 * Injects a ChatRoomConversationActivity through the activity component the first time the
 * activity's context becomes available. The host's injected flag makes any later call do nothing,
 * so injection happens at most once per activity instance.
 */
package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponent;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.ui.message.Hilt_ChatRoomConversationActivity;

/**
 * OnContextAvailableListener of ChatRoomConversationActivity: runs its injection once, when the activity gets its context.
 */
public final class HiltChatRoomInjectCallback implements OnContextAvailableListener {
    public final Hilt_ChatRoomConversationActivity activity;

    public HiltChatRoomInjectCallback(Hilt_ChatRoomConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChatRoomConversationActivity host = this.activity;
        if (!host.injected) {
            // The flag is set before the component is requested, so a repeat call arriving during
            // injection is already skipped.
            host.injected = true;
            // The cast assumes the host's generated component is the app's ActivityComponent; the
            // concrete activity is then handed to it for injection.
            ActivityComponent component = (ActivityComponent) host.generatedComponent();
            component.injectChatRoomConversationActivity((ChatRoomConversationActivity) host);
        }
    }
}
