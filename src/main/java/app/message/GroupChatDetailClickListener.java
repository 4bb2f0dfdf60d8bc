package app.message;

import android.view.View;

import app.flags.AvatarList;

/**
 * Opens the group chat web page.
 */
public final class GroupChatDetailClickListener implements View.OnClickListener {
    /**
     * The target URL is read from AvatarList.groupChatUrl on every click.
     */
    @Override
    public final void onClick(View it) {
        ((r3.h_2) r3.h_2.g("qianyan://app/app/plain_web").d("url", AvatarList.groupChatUrl)).h(null, null);
    }
}
