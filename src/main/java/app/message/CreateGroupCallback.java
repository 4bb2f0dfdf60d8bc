/*
 * Chains a group-creation step on the activity with a follow-up notification, packaged as a
 * no-argument callback that holds both objects for its whole life.
 */
package app.message;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each call runs createGroup and then onCreated, in that order, and always returns Unit.
 */
public final class CreateGroupCallback implements Function0 {
    public final CreateGroupChatActivity activity;
    public final GroupCreatedCallback helper;

    public CreateGroupCallback(CreateGroupChatActivity createGroupChatActivity, GroupCreatedCallback groupCreatedCallback) {
        this.activity = createGroupChatActivity;
        this.helper = groupCreatedCallback;
    }

    @Override
    public final Object invoke() {
        int defaultFlags = CreateGroupChatActivity.DEFAULT_FLAGS;
        // Nothing catches an exception here, so if createGroup throws, onCreated is never reached.
        this.activity.createGroup();
        this.helper.onCreated();
        return Unit.INSTANCE;
    }
}
