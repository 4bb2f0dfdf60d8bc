/*
 * Click callback for the group nickname screen that hides the soft keyboard and then closes the
 * activity.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the keyboard and closes the nickname screen.
 */
public final class EditGroupChatNickConfirmListener implements Function1 {

    public final EditGroupChatNickActivity activity;

    public EditGroupChatNickConfirmListener(EditGroupChatNickActivity editGroupChatNickActivity) {
        this.activity = editGroupChatNickActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        EditGroupChatNickActivity editGroupChatNickActivity = this.activity;
        // The keyboard is hidden before finish, while the activity and its focused view still
        // exist.
        editGroupChatNickActivity.hideKeyboard();
        editGroupChatNickActivity.finish();
        return Unit.INSTANCE;
    }
}
