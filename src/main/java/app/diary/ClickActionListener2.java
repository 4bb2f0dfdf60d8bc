/*
 * Routes a click to one of four actions picked by the stored type: 0 closes the photo viewer, 1
 * runs an optional callback, 2 opens the edit-group-chat-name route with the session id, and any
 * other type dismisses the chat session info fragment. The target must be of the class its type
 * expects, or the cast throws.
 */
package app.diary;

import android.view.View;

import app.chat.sticker.ChatSessionInfoFragment;
import com.didi.drouter.api.DRouter;

import com.zhy.qianyan.ui.diary.PhotoViewActivity;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.view.RecommendHeaderView;
import kotlin.jvm.functions.Function0;

public final class ClickActionListener2 implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ClickActionListener2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((PhotoViewActivity) target).finish();
                return;
            case 1:
                Function0 callback = (Function0) target;
                // A null callback makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 2:
                GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) target;
                groupChatDetailActivity.getClass();
                DRouter.build("qianyan://app/app/edit_group_chat_name").putExtra("session_id", groupChatDetailActivity.getSessionId()).start(null, null);
                return;
            default:
                ((ChatSessionInfoFragment) target).dismiss();
                return;
        }
    }
}
