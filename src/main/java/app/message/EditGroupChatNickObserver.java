/*
 * Observes MessageUiModel states for EditGroupChatNickActivity and shows progress when asked. On a
 * success event it hides progress, shows a fixed short toast, sets RESULT_OK and finishes. On a
 * failure event it hides progress and toasts the error text, leaving the screen open.
 */
package app.message;

import android.app.Activity;
import com.zhy.qianyan.ui.message.EditGroupChatNickActivity;

import app.flags.ReminderToasts;
import app.event.Event;
import app.toast.ToastUtils;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditGroupChatNickObserver implements Function1 {
    public final EditGroupChatNickActivity activity;

    public EditGroupChatNickObserver(EditGroupChatNickActivity editGroupChatNickActivity) {
        this.activity = editGroupChatNickActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageUiModel messageUiModel = (MessageUiModel) obj;
        int i = EditGroupChatNickActivity.DEFAULT_VALUE;
        // A null state returns at once without changing the screen.
        if (messageUiModel == null) {
            return Unit.INSTANCE;
        }
        boolean z = messageUiModel.showProgress;
        EditGroupChatNickActivity editGroupChatNickActivity = this.activity;
        if (z) {
            editGroupChatNickActivity.showProgress();
        }
        Event event = messageUiModel.editGroupInfoSuccess;
        // The success string is only tested for null; its text is never shown.
        if (event != null && !event.hasBeenHandled && ((String) event.getContentIfNotHandled()) != null) {
            editGroupChatNickActivity.hideProgress();
            ReminderToasts.showShortToast(2131952089);
            // RESULT_OK is set before finish, so the caller receives it.
            editGroupChatNickActivity.setResult(Activity.RESULT_OK);
            editGroupChatNickActivity.finish();
        }
        Event event2 = messageUiModel.editGroupInfoFail;
        if (event2 != null && !event2.hasBeenHandled) {
            String str = (String) event2.getContentIfNotHandled();
            if (str != null) {
                editGroupChatNickActivity.hideProgress();
                ToastUtils.showToast(editGroupChatNickActivity, str);
            }
        }
        return Unit.INSTANCE;
    }
}
