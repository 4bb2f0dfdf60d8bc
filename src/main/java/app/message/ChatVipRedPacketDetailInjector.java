/*
 * Adds a one-time setup step to the VIP red packet detail screen. When the screen's context
 * becomes available, the listener fetches the activity's generated component and casts it, guarded
 * by the activity's injected flag.
 */
package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_ChatVipRedPacketDetailActivity;

/*
 * OnContextAvailableListener for ChatVipRedPacketDetailActivity: runs the injection step once.
 */
public final class ChatVipRedPacketDetailInjector implements OnContextAvailableListener {

    public final Hilt_ChatVipRedPacketDetailActivity activity;

    public ChatVipRedPacketDetailInjector(Hilt_ChatVipRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChatVipRedPacketDetailActivity host = this.activity;
        if (!host.injected) {
            // The flag is set before the component is fetched, so a repeated callback on the same
            // activity skips the whole block.
            host.injected = true;
            ChatVipRedPacketDetailComponent component = (ChatVipRedPacketDetailComponent) host.generatedComponent();
            // This cast throws ClassCastException if the host is not a
            // ChatVipRedPacketDetailActivity.
            ChatVipRedPacketDetailActivity chatVipRedPacketDetailActivity = (ChatVipRedPacketDetailActivity) host;
            // nothing to inject; the component is only checked for null
            component.getClass();
        }
    }
}
