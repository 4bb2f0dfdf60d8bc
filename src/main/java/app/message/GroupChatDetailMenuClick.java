/*
 * Click callback that opens the options sheet for the current group chat session. It passes the
 * session id as the session_id argument, sets an ActionProvider of type 0 bound to the activity as
 * the settings model, and shows the sheet under a fixed tag.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.chat.sticker.ChatSessionOptionsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupChatDetailMenuClick implements Function1 {
    public final GroupChatDetailActivity activity;

    public GroupChatDetailMenuClick(GroupChatDetailActivity groupChatDetailActivity) {
        this.activity = groupChatDetailActivity;
    }

    @Override
    public final Object invoke(Object it) {
        View view = (View) it;
        int defaultValue = GroupChatDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "it");
        GroupChatDetailActivity groupChatDetailActivity = this.activity;
        String sessionId = groupChatDetailActivity.getSessionId();
        // A null session id throws here, before the fragment is created.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        ChatSessionOptionsFragment groupChatDetailMenuDialog = new ChatSessionOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        // Arguments are set before show. The framework keeps them when it recreates the fragment.
        groupChatDetailMenuDialog.setArguments(bundle);
        groupChatDetailMenuDialog.setSettingsModel(new ActionProvider(0, groupChatDetailActivity));
        // Shown in the activity's own fragment manager, so the sheet belongs to the activity.
        groupChatDetailMenuDialog.show(groupChatDetailActivity.getSupportFragmentManager(), "GroupChatDetailMenuDialogFragment");
        return Unit.INSTANCE;
    }
}
