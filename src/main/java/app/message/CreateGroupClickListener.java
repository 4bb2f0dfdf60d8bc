/*
 * Click listener for the create group chat screen that ignores the clicked view and hands the work
 * to the list adapter's submit().
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

public final class CreateGroupClickListener implements View.OnClickListener {
    public final CreateGroupChatActivity activity;

    public CreateGroupClickListener(CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int result = CreateGroupChatActivity.DEFAULT_FLAGS;
        CreateGroupChatActivity context = activity;
        context.getListAdapter().submit();
    }
}
