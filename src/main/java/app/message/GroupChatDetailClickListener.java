/*
 * Click callback that opens a plain web page route, passing AvatarList.groupChatUrl as the "url"
 * extra.
 */
package app.message;

import android.view.View;

import app.flags.AvatarList;
import com.didi.drouter.api.DRouter;

/**
 * Opens the group chat web page.
 */
public final class GroupChatDetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.groupChatUrl).start(null, null);
    }
}
