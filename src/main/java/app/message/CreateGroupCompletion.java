/*
 * Runs once group creation finishes: it hides the activity's loading indicator and then notifies
 * the GroupCreatedCallback, in that order, returning Unit.
 */
package app.message;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateGroupCompletion implements Function0 {
    public final CreateGroupChatActivity activity;
    public final GroupCreatedCallback helper;

    public CreateGroupCompletion(CreateGroupChatActivity createGroupChatActivity, GroupCreatedCallback helper) {
        this.activity = createGroupChatActivity;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        int i = CreateGroupChatActivity.DEFAULT_FLAGS;
        // Loading is hidden before the callback, so the indicator is cleared even if the callback
        // moves on to other work.
        this.activity.hideLoading();
        this.helper.onCreated();
        return Unit.INSTANCE;
    }
}
