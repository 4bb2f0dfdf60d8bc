/*
 * Click callback that saves a changed group nickname. It compares the text in the edit field with
 * the current nickname and closes the screen when nothing changed; otherwise it sends the text
 * through one of two view model calls, chosen by the prefix of the group id.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;
import com.zhy.qianyan.view.CommonEditText;

import app.ui.binding.ProfileBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Saves the edited group nickname, as a club or a team member depending on the id.
 */
public final class EditGroupChatNickSubmitListener implements Function1 {

    public final EditGroupChatNickActivity activity;

    public EditGroupChatNickSubmitListener(EditGroupChatNickActivity editGroupChatNickActivity) {
        this.activity = editGroupChatNickActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        EditGroupChatNickActivity editGroupChatNickActivity = this.activity;
        ProfileBinding profileBinding = editGroupChatNickActivity.getBinding();
        if (profileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The text is read from the container view of the binding, cast to CommonEditText.
        String text = ((CommonEditText) profileBinding.container).getText();
        // Equal text, including null equal to null, closes the screen with no request to the view
        // model.
        if (Intrinsics.areEqual(text, editGroupChatNickActivity.getCurrentNick())) {
            editGroupChatNickActivity.finish();
        } else {
            String str = editGroupChatNickActivity.getGroupId();
            Intrinsics.checkNotNullParameter(str, "id");
            // The comparison is case-sensitive, so an id such as "club12" matches and "Club12"
            // does not.
            if (StringsKt.startsWith(str, "club", false)) {
                // For ids with the "club" prefix, the text is passed as the second argument of
                // editChat.
                editGroupChatNickActivity.getViewModel().editChat(editGroupChatNickActivity.getGroupId(), text, null, null);
            } else {
                // For all other ids, the text is passed as the third argument of editClub, with
                // the second argument left null.
                editGroupChatNickActivity.getViewModel().editClub(editGroupChatNickActivity.getGroupId(), null, text, null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
