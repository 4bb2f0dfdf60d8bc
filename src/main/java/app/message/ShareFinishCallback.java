package app.message;

import com.zhy.qianyan.ui.message.ShareToFriendActivity;

public final class ShareFinishCallback implements Bb.l_2 {
    public final ShareToFriendActivity activity;

    /**
     * Closes the share screen when invoked.
     */
    public ShareFinishCallback(ShareToFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object obj) {
        ((Integer) obj).intValue();
        int i = ShareToFriendActivity.DEFAULT_VALUE;
        this.activity.finish();
        return nb.s_2.a;
    }
}
