package app.message;

import com.zhy.qianyan.ui.message.ShareSearchTask;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;

/**
 * Only the first argument, the current text, is used.
 */
public final class ShareSearchTextHandler implements Bb.r_2 {
    public final ShareToFriendActivity activity;

    public ShareSearchTextHandler(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final Object s(Object obj, Object obj2, Object obj3, Object obj4) {
        // Non-empty text does nothing here, and null text is ignored.
        CharSequence charSequence = (CharSequence) obj;
        // an emptied search box reloads the full list
        if (charSequence != null && charSequence.length() == 0) {
            ShareToFriendActivity shareToFriendActivity = this.activity;
            Wc.o0_2.e(shareToFriendActivity).d(new ShareSearchTask(shareToFriendActivity, "", null));
        }
        return nb.s_2.a;
    }
}
