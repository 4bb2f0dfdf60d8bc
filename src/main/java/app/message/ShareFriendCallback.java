/*
 * Forwards each new PagingData emission to the share screen's friend adapter. The submission is
 * bound to the activity's lifecycle, so paging of that data follows the activity and stops when it
 * is destroyed.
 */
package app.message;

import androidx.lifecycle.Lifecycle;

import com.zhy.qianyan.ui.message.ShareToFriendActivity;

import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ShareFriendCallback implements Function1 {
    public final ShareToFriendActivity activity;

    public ShareFriendCallback(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final Object invoke(Object value) {
        PagingData data = (PagingData) value;
        int defaultValue = ShareToFriendActivity.DEFAULT_VALUE;
        ShareToFriendActivity shareToFriendActivity = this.activity;
        PagingDataAdapter friendAdapter = shareToFriendActivity.getFriendAdapter();
        Lifecycle lifecycle = shareToFriendActivity.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // A null emission fails here, before it reaches the adapter.
        Intrinsics.checkNotNull(data);
        // submitData replaces whatever the adapter was showing with this new data.
        friendAdapter.submitData(lifecycle, data);
        return Unit.INSTANCE;
    }
}
