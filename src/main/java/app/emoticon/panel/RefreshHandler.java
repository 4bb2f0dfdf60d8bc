/*
 * Swipe-to-refresh listener: each pull gesture calls refresh() on the upload-stickers fragment's
 * sticker adapter; the listener keeps no state.
 */
package app.emoticon.panel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final UploadStickersFragment host;

    public RefreshHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        this.host.getStickerAdapter().refresh();
    }
}
