package app.diary;

import android.os.Bundle;

import com.zhy.qianyan.ui.message.ConversationFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 reads a ConversationFragment's "group_id" argument: an empty string when the arguments
 * or the key are missing.
 */
public final class GroupIdProvider implements Function0<String> {
    public final ConversationFragment fragment;
    public final int kind;

    public GroupIdProvider(ConversationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        Bundle arguments = this.fragment.getArguments();
        String groupId = arguments != null ? arguments.getString("group_id") : null;
        return groupId != null ? groupId : "";
    }
}
