/*
 * Context-available listener that runs setup for a Hilt_GroupChatDetailActivity only once. The
 * injected flag stops repeat calls. The generated component is cast to GroupChatDetailComponent.
 */
package app.message;


import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_GroupChatDetailActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class GroupChatDetailInjectListener implements OnContextAvailableListener {
    public final Hilt_GroupChatDetailActivity activity;

    public GroupChatDetailInjectListener(Hilt_GroupChatDetailActivity hilt_GroupChatDetailActivity) {
        this.activity = hilt_GroupChatDetailActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_GroupChatDetailActivity hilt_GroupChatDetailActivity = this.activity;
        // The flag is set before the component is fetched, so any later context callback returns
        // here.
        if (hilt_GroupChatDetailActivity.injected) {
            return;
        }
        hilt_GroupChatDetailActivity.injected = true;
        GroupChatDetailComponent component = (GroupChatDetailComponent) hilt_GroupChatDetailActivity.generatedComponent();
        // Casting to GroupChatDetailActivity throws if the activity is a different subclass.
        GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) hilt_GroupChatDetailActivity;
        component.getClass();
    }
}
