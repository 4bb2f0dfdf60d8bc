package app.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_ChatGiftRedPacketDetailActivity;

/**
 * OnContextAvailableListener of ChatGiftRedPacketDetailActivity: runs its injection once, when the activity gets its context.
 */
public final class HiltGiftInjectCallback implements OnContextAvailableListener {
    public final Hilt_ChatGiftRedPacketDetailActivity activity;

    public HiltGiftInjectCallback(Hilt_ChatGiftRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChatGiftRedPacketDetailActivity host = this.activity;
        if (!host.injected) {
            host.injected = true;
            // Nothing is injected into the activity; its view models come from the factory.
            host.generatedComponent();
        }
    }
}
