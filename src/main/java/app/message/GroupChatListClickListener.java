/*
 * On click, logs a "message" analytics event, then routes to the group chat list via DRouter with
 * no context or callback.
 */
package app.message;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import app.push.PushState;
import com.didi.drouter.api.DRouter;

public final class GroupChatListClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "message", "右上角-群聊");
        DRouter.build("qianyan://app/app/group_chat_list").start(null, null);
    }
}
