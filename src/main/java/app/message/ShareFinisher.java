/*
 * Dismiss callback for the share dialog; it finishes the share-to-club activity whatever integer
 * it receives.
 */
package app.message;

import com.zhy.qianyan.ui.message.ShareToClubChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareFinisher implements Function1 {
    public final ShareToClubChatActivity activity;

    public ShareFinisher(ShareToClubChatActivity shareToClubChatActivity) {
        this.activity = shareToClubChatActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        int initMarker = ShareToClubChatActivity.INIT_MARKER;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
