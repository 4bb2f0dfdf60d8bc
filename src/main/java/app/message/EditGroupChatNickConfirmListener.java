package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;

/**
 * Hides the keyboard and closes the nickname screen.
 */
public final class EditGroupChatNickConfirmListener implements Bb.l_2 {

    public final EditGroupChatNickActivity activity;

    public EditGroupChatNickConfirmListener(EditGroupChatNickActivity editGroupChatNickActivity) {
        this.activity = editGroupChatNickActivity;
    }

    @Override
    public final Object m(Object obj) {
        View it = (View) obj;
        Cb.n_2.f(it, "it");
        EditGroupChatNickActivity editGroupChatNickActivity = this.activity;
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        // Nothing is saved on this path.
        editGroupChatNickActivity.hideKeyboard();
        editGroupChatNickActivity.finish();
        return nb.s_2.a;
    }
}
