package app.message;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

/**
 * Runs the activity's group-created handling before the helper's onCreated, then returns the
 * shared unit value.
 */
public final class CreateGroupChatCallback implements Bb.a_2 {
    public final CreateGroupChatActivity activity;
    public final GroupCreatedCallback helper;

    public CreateGroupChatCallback(CreateGroupChatActivity activity, GroupCreatedCallback helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final Object c() {
        this.activity.onGroupCreated();
        this.helper.onCreated();
        return nb.s_2.a;
    }
}
