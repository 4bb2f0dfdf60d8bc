package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

/**
 * Retry on the error hint of the gift red packet detail: the detail loads again.
 */
public final class RedPacketDetailClickListener implements View.OnClickListener {
    public final ChatGiftRedPacketDetailActivity activity;

    public RedPacketDetailClickListener(ChatGiftRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadRedPackets();
    }
}
