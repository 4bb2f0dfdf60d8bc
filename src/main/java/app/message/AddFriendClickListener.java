/*
 * Click handler that opens the add-friend screen by routing the fixed app URI through DRouter,
 * with no extras and no result callback.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.FriendActivity;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class AddFriendClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultIndex = FriendActivity.DEFAULT_INDEX;
        DRouter.build("qianyan://app/app/add_friend").start(null, null);
    }
}
