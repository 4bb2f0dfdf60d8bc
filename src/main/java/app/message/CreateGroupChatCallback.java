/*
 * Runs when a group chat is created, calling the activity's onGroupCreated first and then the
 * helper's onCreated, and returns Unit.
 */
package app.message;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateGroupChatCallback implements Function0 {
    public final CreateGroupChatActivity activity;
    public final GroupCreatedCallback helper;

    public CreateGroupChatCallback(CreateGroupChatActivity activity, GroupCreatedCallback helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        this.activity.onGroupCreated();
        this.helper.onCreated();
        return Unit.INSTANCE;
    }
}
