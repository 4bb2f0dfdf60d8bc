/*
 * After a group chat is created, opens its conversation from the response's tid, id and name,
 * reports a result of -1 to the calling screen and closes the creating screen.
 */
package app.message;

import com.zhy.qianyan.core.data.model.CreateGroupChatResponse;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupCreatedCallback implements Function0 {
    public final CreateGroupChatActivity activity;
    public final CreateGroupChatResponse response;

    public GroupCreatedCallback(CreateGroupChatActivity activity, CreateGroupChatResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public Object invoke() {
        int result = CreateGroupChatActivity.DEFAULT_FLAGS;
        CreateGroupChatResponse group = response;
        CreateGroupChatActivity context = activity;
        // openGroupConversation is static, so it does not depend on this activity instance.
        CreateGroupChatActivity.openGroupConversation(group.getTid(), group.getId(), group.getName());
        // -1 equals Activity.RESULT_OK; it is set before finish() so the caller receives it.
        context.setResult(-1);
        context.finish();
        return Unit.INSTANCE;
    }
}
