package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;
import com.zhy.qianyan.view.CommonEditText;

import app.ui.binding.ProfileBinding;

/**
 * Saves the edited group nickname, as a club or a team member depending on the id.
 */
public final class EditGroupChatNickSubmitListener implements Bb.l_2 {

    public final EditGroupChatNickActivity activity;

    public EditGroupChatNickSubmitListener(EditGroupChatNickActivity editGroupChatNickActivity) {
        this.activity = editGroupChatNickActivity;
    }

    @Override
    public final Object m(Object obj) {
        View it = (View) obj;
        Cb.n_2.f(it, "it");
        EditGroupChatNickActivity editGroupChatNickActivity = this.activity;
        ProfileBinding profileBinding = editGroupChatNickActivity.mBinding;
        if (profileBinding == null) {
            Cb.n_2.m("mBinding");
            throw null;
        }
        String text = ((CommonEditText) profileBinding.container).getText();
        // An unchanged nickname closes the screen without any request. The comparison is exact, so
        // added spaces count as a change.
        if (Cb.n_2.a(text, editGroupChatNickActivity.originalNick)) {
            editGroupChatNickActivity.finish();
        } else {
            String str = editGroupChatNickActivity.id;
            Cb.n_2.f(str, "id");
            // The "club" check on the id chooses between updating group settings and updating the
            // member entry. The text sits in a different argument slot in each call.
            if (Uc.l_2.l(str, "club", false)) {
                // This branch does not finish the screen.
                MessageViewModel.updateGroupSettings((MessageViewModel) editGroupChatNickActivity.viewModel.getValue(), editGroupChatNickActivity.id, text, null, null, 58);
            } else {
                MessageViewModel.updateGroupMember((MessageViewModel) editGroupChatNickActivity.viewModel.getValue(), editGroupChatNickActivity.id, null, text, null, null, 58);
            }
        }
        return nb.s_2.a;
    }
}
