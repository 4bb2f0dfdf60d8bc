package app.message;

import app.event.OneShotEvent;
import app.toast.ToastUtils;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;

/**
 * Observer for remove-member results in RemoveGroupMemberActivity. A null model is ignored.
 */
public final class RemoveMemberResultHandler implements Bb.l_2 {
    public final RemoveGroupMemberActivity activity;

    public RemoveMemberResultHandler(RemoveGroupMemberActivity removeGroupMemberActivity) {
        this.activity = removeGroupMemberActivity;
    }

    @Override
    public final Object m(Object a1) {
        MessageUiModel messageUiModel = (MessageUiModel) a1;
        int i = RemoveGroupMemberActivity.defaultValue;
        if (messageUiModel == null) {
            return nb.s_2.a;
        }
        boolean showProgress = messageUiModel.showProgress;
        RemoveGroupMemberActivity removeGroupMemberActivity = this.activity;
        // Progress is only turned on here. Each result event hides it.
        if (showProgress) {
            removeGroupMemberActivity.showLoading();
        }
        OneShotEvent oneShotEvent = messageUiModel.removeGroupMemberSuccess;
        if (oneShotEvent != null && !oneShotEvent.handled && ((nb.s_2) oneShotEvent.getContentIfNotHandled()) != null) {
            removeGroupMemberActivity.hideLoading();
            ToastUtils.showToast(removeGroupMemberActivity, "移除群成员成功~");
            // On success a toast is shown, the result is Activity.RESULT_OK (-1) and the activity
            // finishes.
            removeGroupMemberActivity.setResult(-1);
            removeGroupMemberActivity.finish();
        }
        OneShotEvent oneShotEvent2 = messageUiModel.removeGroupMemberFail;
        // A missing or already handled failure event ends handling. Otherwise its message is shown
        // after loading is hidden.
        if (oneShotEvent2 == null || oneShotEvent2.handled) {
            return nb.s_2.a;
        }
        String message = (String) oneShotEvent2.getContentIfNotHandled();
        if (message != null) {
            removeGroupMemberActivity.hideLoading();
            ToastUtils.showToast(removeGroupMemberActivity, message);
            return nb.s_2.a;
        }
        return nb.s_2.a;
    }
}
