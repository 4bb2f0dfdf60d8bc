package app.message;

import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

import adapter.GroupMemberAdapter;

/**
 * Every call returns a new GroupMemberAdapter, never a shared one.
 */
public final class NewInstanceProvider implements Bb.a_2 {

    @Override
    public Object c() {
        int result = GroupChatDetailActivity.DEFAULT_VALUE;
        return new GroupMemberAdapter();
    }
}
