/*
 * Observer callback for two UI states, picked by type. Type 0 drives the edit-group-name activity
 * from a MessageUiModel. Any other type drives a follow dialog from a UserRecommendUiModel. Both
 * branches ignore a null state and return Unit. Success and failure arrive as Event objects, which
 * are read with getContent() only after hasBeenHandled is false.
 */
package app.message;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;

import app.event.Event;
import follow.FollowDialogFragment;
import app.diary.selectfriend.UserRecommendUiModel;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditGroupNameResultHandler implements Function1 {
    public final int type;
    public final Object target;

    public EditGroupNameResultHandler(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                int defaultFlags = EditGroupChatNameActivity.defaultFlags;
                Unit unitValue = Unit.INSTANCE;
                if (messageUiModel == null) {
                    return unitValue;
                }
                // showProgress only shows the loading view. It is hidden again only by the success
                // branch, or by the failure branch when a message is present.
                boolean showProgress = messageUiModel.showProgress;
                EditGroupChatNameActivity editGroupChatNameActivity = (EditGroupChatNameActivity) this.target;
                if (showProgress) {
                    editGroupChatNameActivity.showLoading();
                }
                Event successEvent = messageUiModel.editGroupInfoSuccess;
                // A success counts only when it is unhandled and its content is non-null. The
                // activity then toasts, sets result -1 (Activity.RESULT_OK) and finishes.
                if (successEvent != null && !successEvent.hasBeenHandled && (String) successEvent.getContent() != null) {
                    editGroupChatNameActivity.hideLoading();
                    ToastUtils.showToast((int) R.string.club_edit_group_name_tip);
                    editGroupChatNameActivity.setResult(-1);
                    editGroupChatNameActivity.finish();
                }
                Event failEvent = messageUiModel.editGroupInfoFail;
                // A failure shows its own message as a toast; with a null message, nothing is
                // done.
                if (failEvent != null && !failEvent.hasBeenHandled) {
                    String content = (String) failEvent.getContent();
                    if (content != null) {
                        editGroupChatNameActivity.hideLoading();
                        ToastUtils.showToast(editGroupChatNameActivity, content);
                    }
                }
                return unitValue;
            default:
                UserRecommendUiModel userRecommendUiModel = (UserRecommendUiModel) obj;
                Unit result = Unit.INSTANCE;
                if (userRecommendUiModel == null) {
                    return result;
                }
                FollowDialogFragment followDialogFragment = (FollowDialogFragment) this.target;
                Event focusSuccessEvent = userRecommendUiModel.bathUserFocusSuccess;
                // A success whose Unit content is non-null shows a toast and dismisses the follow
                // dialog.
                if (focusSuccessEvent != null && !focusSuccessEvent.hasBeenHandled && (Unit) focusSuccessEvent.getContent() != null) {
                    ToastUtils.showToast(followDialogFragment, "关注成功~");
                    followDialogFragment.dismiss();
                }
                Event focusErrorEvent = userRecommendUiModel.bathUserFocusError;
                // An unhandled error with a non-null message is shown as a toast, and the dialog
                // stays open.
                if (focusErrorEvent != null && !focusErrorEvent.hasBeenHandled) {
                    String errorMessage = (String) focusErrorEvent.getContent();
                    if (errorMessage != null) {
                        ToastUtils.showToast(followDialogFragment, errorMessage);
                    }
                }
                return result;
        }
    }
}
