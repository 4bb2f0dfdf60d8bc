package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;

/**
 * Back action for the group name editor. It hides the soft keyboard, then finishes the activity.
 */
public final class EditGroupNameBackListener implements Bb.l_2 {
    public final EditGroupChatNameActivity activity;

    public EditGroupNameBackListener(EditGroupChatNameActivity editGroupChatNameActivity) {
        this.activity = editGroupChatNameActivity;
    }

    @Override
    public final Object m(Object a1) {
        View it = (View) a1;
        int i = EditGroupChatNameActivity.DEFAULT_FLAGS;
        Cb.n_2.f(it, "it");
        EditGroupChatNameActivity editGroupChatNameActivity = this.activity;
        editGroupChatNameActivity.hideSoftInput();
        editGroupChatNameActivity.finish();
        return nb.s_2.a;
    }
}
