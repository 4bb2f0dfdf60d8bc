/*
 * Context-available callback that guards a one-time step on the create-group-chat activity. On the
 * first call it sets the activity's injected flag, gets the generated component, and casts the
 * component to ChatMarkerB and the activity to CreateGroupChatActivity.
 */
package app.message;

import android.content.Context;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import com.zhy.qianyan.ui.message.Hilt_CreateGroupChatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CreateGroupChatInjector implements OnContextAvailableListener {
    public final Hilt_CreateGroupChatActivity activity;

    public CreateGroupChatInjector(Hilt_CreateGroupChatActivity hilt_CreateGroupChatActivity) {
        this.activity = hilt_CreateGroupChatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_CreateGroupChatActivity hilt_CreateGroupChatActivity = this.activity;
        // Member injection runs only once per activity instance.
        if (!hilt_CreateGroupChatActivity.injected) {
            // The flag is set before the component is fetched, so a later callback skips this
            // block even if this one threw.
            hilt_CreateGroupChatActivity.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // ChatMarkerB.
            ChatMarkerB component = (ChatMarkerB) hilt_CreateGroupChatActivity.generatedComponent();
            CreateGroupChatActivity createGroupChatActivity = (CreateGroupChatActivity) hilt_CreateGroupChatActivity;
            // getClass() throws NullPointerException when generatedComponent() returned null.
            component.getClass();
        }
    }
}
