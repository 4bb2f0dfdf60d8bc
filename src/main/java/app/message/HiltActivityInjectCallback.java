package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_ChatCashRedPacketDetailActivity;

/**
 * OnContextAvailableListener of ChatCashRedPacketDetailActivity: runs its injection once, when the activity gets its context.
 */
public final class HiltActivityInjectCallback implements OnContextAvailableListener {
    public final Hilt_ChatCashRedPacketDetailActivity activity;

    public HiltActivityInjectCallback(Hilt_ChatCashRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChatCashRedPacketDetailActivity host = this.activity;
        if (!host.injected) {
            host.injected = true;
            // Nothing is injected into the activity; its view models come from the factory.
            host.generatedComponent();
        }
    }
}
