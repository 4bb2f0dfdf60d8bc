/*
 * An item-click callback for the group chat list. It receives the clicked view, a position and the
 * chosen SimpleGroup. A logged-in user goes straight to the group chat. Otherwise a coroutine on
 * the list's view model loads an IM token for that group. The view and the position are only
 * null-checked.
 */
package app.message;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.SimpleGroup;
import com.zhy.qianyan.ui.message.GroupChatListActivity;

import app.chat.Login;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GroupChatListSelectionCallback implements Function3 {
    public final GroupChatListActivity activity;

    public GroupChatListSelectionCallback(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        View view = (View) p0;
        ((Integer) p1).getClass();
        SimpleGroup simpleGroup = (SimpleGroup) p2;
        int defaultValue = GroupChatListActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(simpleGroup, "simpleGroup");
        boolean loggedIn = Login.isLoggedIn();
        GroupChatListActivity listActivity = activity;
        if (loggedIn) {
            String tid = simpleGroup.getTid();
            // The session id is the group id with the prefix group_, so id 42 gives "group_42".
            String sessionId = "group_" + simpleGroup.getId();
            listActivity.openGroupChat(tid, sessionId, simpleGroup.getName());
        } else {
            GroupChatListViewModel viewModel = listActivity.getViewModel();
            // In the logged-out path nothing is opened here. The callback only starts the token
            // load in viewModelScope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GroupChatListCoroutineKt.loadImToken(viewModel, simpleGroup, continuation));
        }
        return Unit.INSTANCE;
    }
}
