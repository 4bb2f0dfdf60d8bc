/*
 * On click, logs a "message" analytics event for the top-right create-group entry, then opens the
 * create-group-chat route.
 */
package app.message;

import android.view.View;

import app.push.PushState;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import com.umeng.analytics.MobclickAgent;

public final class CreateGroupChatClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "message", "右上角-创建群聊");
        DRouter.build("qianyan://app/app/create_group_chat").start(null, null);
    }
}
