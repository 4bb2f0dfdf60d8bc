/*
 * Context-available callback that guards a one-time step on the edit-group-nick activity. On the
 * first call it sets injected, gets the generated component, and casts the component to
 * ClubChatDetailComponent and the activity to EditGroupChatNickActivity.
 */
package app.message;

import android.content.Context;

import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;
import com.zhy.qianyan.ui.message.Hilt_EditGroupChatNickActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditGroupNickInjector implements OnContextAvailableListener {
    public final Hilt_EditGroupChatNickActivity activity;

    public EditGroupNickInjector(Hilt_EditGroupChatNickActivity hilt_EditGroupChatNickActivity) {
        this.activity = hilt_EditGroupChatNickActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EditGroupChatNickActivity hilt_EditGroupChatNickActivity = this.activity;
        // Member injection runs only once per activity instance.
        if (!hilt_EditGroupChatNickActivity.injected) {
            // Set before the component is fetched, so a later callback skips this block even if
            // this one threw.
            hilt_EditGroupChatNickActivity.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // ClubChatDetailComponent.
            ClubChatDetailComponent component = (ClubChatDetailComponent) hilt_EditGroupChatNickActivity.generatedComponent();
            EditGroupChatNickActivity editGroupChatNickActivity = (EditGroupChatNickActivity) hilt_EditGroupChatNickActivity;
            // getClass() throws NullPointerException when generatedComponent() returned null.
            component.getClass();
        }
    }
}
