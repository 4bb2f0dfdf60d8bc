/*
 * Adds a one-time setup step to the chat room detail screen. When the screen's context becomes
 * available, the listener fetches the activity's generated component and casts it, guarded by the
 * activity's injected flag.
 */
package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_ChatRoomDetailActivity;

/*
 * OnContextAvailableListener for ChatRoomDetailActivity: runs the injection step once.
 */
public final class ChatRoomDetailInjector implements OnContextAvailableListener {

    public final Hilt_ChatRoomDetailActivity activity;

    public ChatRoomDetailInjector(Hilt_ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChatRoomDetailActivity host = this.activity;
        if (!host.injected) {
            // The flag is raised before the component is fetched, so any later callback on the
            // same activity skips this block.
            host.injected = true;
            ChatRoomDetailComponent component = (ChatRoomDetailComponent) host.generatedComponent();
            ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) host;
            // nothing to inject; the component is only checked for null
            component.getClass();
        }
    }
}
