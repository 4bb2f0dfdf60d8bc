/*
 * Factory that returns a new GroupMemberAdapter on every invoke, so no two callers share one
 * adapter instance.
 */
package app.message;

import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

import adapter.GroupMemberAdapter;
import kotlin.jvm.functions.Function0;

public final class NewInstanceProvider implements Function0 {

    @Override
    public Object invoke() {
        int result = GroupChatDetailActivity.DEFAULT_VALUE;
        return new GroupMemberAdapter();
    }
}
