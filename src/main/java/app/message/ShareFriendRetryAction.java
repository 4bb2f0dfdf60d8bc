/*
 * Zero-argument action for the share-to-friend screen that calls retry on the activity's friend
 * adapter and returns Unit.
 */
package app.message;

import com.zhy.qianyan.ui.message.ShareToFriendActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareFriendRetryAction implements Function0 {
    public final ShareToFriendActivity activity;

    public ShareFriendRetryAction(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final Object invoke() {
        int i = ShareToFriendActivity.DEFAULT_VALUE;
        this.activity.getFriendAdapter().retry();

        return Unit.INSTANCE;
    }
}
