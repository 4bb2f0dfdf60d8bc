/*
 * Handles text changes in the share-to-friend search box; when the text becomes empty, it launches
 * a ShareSearchTask with an empty query in the activity's lifecycle scope.
 */
package app.message;

import com.zhy.qianyan.ui.message.ShareSearchTask;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ShareSearchTextHandler implements Function4 {
    public final ShareToFriendActivity activity;

    public ShareSearchTextHandler(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CharSequence charSequence = (CharSequence) obj;
        // an emptied search box reloads the full list
        if (charSequence != null && charSequence.length() == 0) {
            ShareToFriendActivity shareToFriendActivity = this.activity;
            // launchWhenStarted holds the task until the activity is at least started; non-empty
            // and null text start nothing here.
            LifecycleOwnerKt.getLifecycleScope(shareToFriendActivity).launchWhenStarted(new ShareSearchTask(shareToFriendActivity, "", null));
        }
        return Unit.INSTANCE;
    }
}
