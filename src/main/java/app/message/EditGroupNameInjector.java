/*
 * Context-available callback that guards a one-time step on the edit-group-name activity. On the
 * first call it sets injected, gets the generated component, and casts the component to
 * MessageActionMarker and the activity to EditGroupChatNameActivity.
 */
package app.message;

import android.content.Context;

import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;
import com.zhy.qianyan.ui.message.Hilt_EditGroupChatNameActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditGroupNameInjector implements OnContextAvailableListener {
    public final Hilt_EditGroupChatNameActivity activity;

    public EditGroupNameInjector(Hilt_EditGroupChatNameActivity hilt_EditGroupChatNameActivity) {
        this.activity = hilt_EditGroupChatNameActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EditGroupChatNameActivity hilt_EditGroupChatNameActivity = this.activity;
        // Member injection runs only once per activity instance.
        if (!hilt_EditGroupChatNameActivity.injected) {
            // Set before the component is fetched, so a later callback skips this block even if
            // this one threw.
            hilt_EditGroupChatNameActivity.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // MessageActionMarker.
            MessageActionMarker component = (MessageActionMarker) hilt_EditGroupChatNameActivity.generatedComponent();
            EditGroupChatNameActivity editGroupChatNameActivity = (EditGroupChatNameActivity) hilt_EditGroupChatNameActivity;
            // getClass() throws NullPointerException when generatedComponent() returned null.
            component.getClass();
        }
    }
}
