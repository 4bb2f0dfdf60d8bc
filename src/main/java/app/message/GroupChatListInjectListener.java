/*
 * Context-available listener that runs setup for a Hilt_GroupChatListActivity only once. The
 * injected flag stops repeat calls. The generated component is cast to GroupChatListComponent.
 */
package app.message;


import com.zhy.qianyan.ui.message.GroupChatListActivity;
import com.zhy.qianyan.ui.message.Hilt_GroupChatListActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class GroupChatListInjectListener implements OnContextAvailableListener {
    public final Hilt_GroupChatListActivity activity;

    public GroupChatListInjectListener(Hilt_GroupChatListActivity hilt_GroupChatListActivity) {
        this.activity = hilt_GroupChatListActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_GroupChatListActivity hilt_GroupChatListActivity = this.activity;
        // Once the flag is set, later context callbacks return here without touching the
        // component.
        if (hilt_GroupChatListActivity.injected) {
            return;
        }
        hilt_GroupChatListActivity.injected = true;
        GroupChatListComponent component = (GroupChatListComponent) hilt_GroupChatListActivity.generatedComponent();
        // Casting to GroupChatListActivity throws if the activity is a different subclass.
        GroupChatListActivity groupChatListActivity = (GroupChatListActivity) hilt_GroupChatListActivity;
        component.getClass();
    }
}
