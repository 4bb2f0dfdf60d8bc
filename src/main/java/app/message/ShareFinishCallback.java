/*
 * Closes the share activity when invoked. The Integer argument is unboxed but ignored, so a null
 * argument throws NullPointerException before finish runs.
 */
package app.message;

import com.zhy.qianyan.ui.message.ShareToFriendActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareFinishCallback implements Function1 {
    public final ShareToFriendActivity activity;

    public ShareFinishCallback(ShareToFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        int i = ShareToFriendActivity.DEFAULT_VALUE;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
