/*
 * Three-argument callback on the share-to-friend screen. When called with a user, it opens a
 * one-to-one share dialog for that user carrying the activity's share info. The position argument
 * is unused, and the view is only null-checked.
 */
package app.message;

import android.view.View;

import app.chat.sticker.ShareDialog;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ShareToFriendAction implements Function3 {
    public final ShareToFriendActivity activity;

    public ShareToFriendAction(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final Object invoke(Object viewArg, Object positionArg, Object userArg) {
        View view = (View) viewArg;
        ((Number) positionArg).intValue();
        User user = (User) userArg;
        int ignored = ShareToFriendActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(user, "user");
        ShareToFriendActivity shareToFriendActivity = this.activity;
        ShareSimpleInfo shareSimpleInfo = shareToFriendActivity.shareInfo;
        // If the activity has no share info set, the call does nothing and still returns Unit.
        if (shareSimpleInfo != null) {
            // The user id is passed as a string with the P2P session type, together with the
            // user's avatar and nickname.
            ShareDialog shareDialog = ShareDialog.Factory.create(String.valueOf(user.getUserId()), SessionTypeEnum.P2P, shareSimpleInfo, true, user.getAvatar(),
                    user.getNickname());
            // The dismiss callback, built on the activity, is attached before showNow, so it is
            // already set by the time the dialog can be dismissed.
            shareDialog.setDismissCallback(new ShareFinishCallback(shareToFriendActivity));
            shareDialog.showNow(shareToFriendActivity.getSupportFragmentManager(), "ChatShareDialogFragment");
        }
        return Unit.INSTANCE;
    }
}
