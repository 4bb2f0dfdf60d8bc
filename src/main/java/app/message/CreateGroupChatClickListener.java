package app.message;

import android.view.View;

import app.push.PushState;
import app.router.ArouterRequest;

import com.umeng.analytics.MobclickAgent;

/**
 * Logs the message analytics event, then opens the create-group-chat route.
 */
public final class CreateGroupChatClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "message", "右上角-创建群聊");
        ArouterRequest.build("qianyan://app/app/create_group_chat").navigate(null, null);
    }
}
