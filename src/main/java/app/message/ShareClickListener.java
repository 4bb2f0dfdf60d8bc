package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ShareToGroupChatActivity;

/**
 * The share screen's error hint: a click loads the group list again.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareToGroupChatActivity activity;

    public ShareClickListener(ShareToGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getGroupAdapter().retry();
    }
}
