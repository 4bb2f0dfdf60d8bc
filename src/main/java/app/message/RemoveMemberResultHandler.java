/*
 * Observer for MessageUiModel snapshots on RemoveGroupMemberActivity. It shows loading when asked,
 * then handles the one-shot remove success and failure events in that order. Success shows a toast
 * and ends the screen with RESULT_OK; failure shows the message and keeps the screen open.
 */
package app.message;

import android.app.Activity;
import app.event.Event;
import app.toast.ToastUtils;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveMemberResultHandler implements Function1 {
    public final RemoveGroupMemberActivity activity;

    public RemoveMemberResultHandler(RemoveGroupMemberActivity removeGroupMemberActivity) {
        this.activity = removeGroupMemberActivity;
    }

    @Override
    public final Object invoke(Object a1) {
        MessageUiModel messageUiModel = (MessageUiModel) a1;
        int i = RemoveGroupMemberActivity.defaultValue;
        // A null snapshot is ignored.
        if (messageUiModel == null) {
            return Unit.INSTANCE;
        }
        boolean showProgress = messageUiModel.showProgress;
        RemoveGroupMemberActivity removeGroupMemberActivity = this.activity;
        if (showProgress) {
            removeGroupMemberActivity.showLoading();
        }
        Event oneShotEvent = messageUiModel.removeGroupMemberSuccess;
        // An event already marked handled is skipped, and so is one whose content comes back null.
        if (oneShotEvent != null && !oneShotEvent.hasBeenHandled && ((Unit) oneShotEvent.getContentIfNotHandled()) != null) {
            removeGroupMemberActivity.hideLoading();
            ToastUtils.showToast(removeGroupMemberActivity, "移除群成员成功~");
            removeGroupMemberActivity.setResult(Activity.RESULT_OK);
            removeGroupMemberActivity.finish();
        }
        Event oneShotEvent2 = messageUiModel.removeGroupMemberFail;
        // Without a pending failure event the call ends here.
        if (oneShotEvent2 == null || oneShotEvent2.hasBeenHandled) {
            return Unit.INSTANCE;
        }
        String message = (String) oneShotEvent2.getContentIfNotHandled();
        if (message != null) {
            removeGroupMemberActivity.hideLoading();
            ToastUtils.showToast(removeGroupMemberActivity, message);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
