package app.message;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import core.AnalyticsContextHolder;

/**
 * Logs the message analytics event, then opens the group chat list route.
 */
public final class GroupChatListClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(AnalyticsContextHolder.appContext, "message", "右上角-群聊");
        r3.h_2.g("qianyan://app/app/group_chat_list").h(null, null);
    }
}
