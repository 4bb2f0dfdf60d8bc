/*
 * Adapts four different observers to one Kotlin Function1, with kind choosing the branch and
 * target holding the screen or model it updates. Kind 0 flips a diary's favorite flag, kind 1
 * reacts to paging load states, kind 2 renders sticker upload and delete results, and every other
 * kind renders the invite screen's state. The two UI-model branches read one-shot Event fields:
 * getContentIfNotHandled hands back content only the first time, so a result is acted on once even
 * if the same model is delivered again.
 */
package app.diary.adapter;

import app.chat.sticker.StickerPickerDialog;
import app.chat.sticker.StickerUiModel;
import app.chat.sticker.ValueHolder;
import app.emoticon.panel.MineStickersFragment;
import app.event.Event;
import app.club.InviteMemberUiModel;
import app.push.PushState;
import app.scrap.card.ScrapCardPanelPagerFragment;
import app.ui.binding.PkAlertBinding;
import app.ui.binding.RecyclerViewBinding;
import app.toast.ToastUtils;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.club.InviteActivity;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSwitchListener implements Function1 {
    public final int kind;
    public final Object target;

    public ActionSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
        case 0: {
            Diary it = (Diary) target;
            // Input 1 stores 0 and input 0 stores 1; any other value leaves the diary unchanged.
            switch (((Integer) p1).intValue()) {
            case 1:
                it.setMyFavorite(0);
                break;
            case 0:
                it.setMyFavorite(1);
                break;
            default:
                break;
            }
            return Unit.INSTANCE;
        }
        case 1: {
            CombinedLoadStates loadStates = (CombinedLoadStates) p1;
            Intrinsics.checkNotNullParameter(loadStates, "it");
            ScrapCardPanelPagerFragment it = (ScrapCardPanelPagerFragment) target;
            // Only the refresh state is read, so append and prepend changes never move the list.
            LoadState refresh = loadStates.getRefresh();
            // Scrolls to the top only when refresh is NotLoading and the previous update had set isLoad.
            if (it.isLoad && refresh instanceof LoadState.NotLoading) {
                RecyclerViewBinding binding = it.binding;
                Intrinsics.checkNotNull(binding);
                binding.listView.scrollToPosition(0);
            }
            // Set after the check, so the next update compares against this one. It is true only
            // while refresh is Loading.
            it.isLoad = refresh instanceof LoadState.Loading;
            return Unit.INSTANCE;
        }
        case 2: {
            StickerUiModel it = (StickerUiModel) p1;
            // A null model returns at once; otherwise each of the four events below is checked on
            // its own, so one update can trigger several of them.
            if (it == null) return Unit.INSTANCE;
            MineStickersFragment mineStickersFragment = (MineStickersFragment) target;
            // The loading overlay is only shown here; it is hidden by whichever success or failure
            // event arrives.
            if (it.showProgress) {
                mineStickersFragment.showActivityLoading();
            }
            // The content is a Unit, so a non-null result just means the event had not been
            // consumed yet; reading it also marks it handled.
            Event onUploadSuccess = it.onUploadSuccess;
            if (onUploadSuccess != null && !onUploadSuccess.hasBeenHandled
                    && (Unit) onUploadSuccess.getContentIfNotHandled() != null) {
                mineStickersFragment.hideActivityLoading();
            }
            Event onUploadFail = it.onUploadFail;
            if (onUploadFail != null && !onUploadFail.hasBeenHandled) {
                // Failure events carry the message to toast; a null message means the event was
                // already consumed, and then nothing is hidden or shown.
                String message = (String) onUploadFail.getContentIfNotHandled();
                if (message != null) {
                    mineStickersFragment.hideActivityLoading();
                    ToastUtils.showToast(mineStickersFragment, message);
                }
            }
            Event onDeleteSuccess = it.onDeleteSuccess;
            if (onDeleteSuccess != null && !onDeleteSuccess.hasBeenHandled
                    && (Unit) onDeleteSuccess.getContentIfNotHandled() != null) {
                mineStickersFragment.hideActivityLoading();
                // After a delete, the selection is cleared and edit mode is left before the
                // picker's action label is reset to the select-mode text.
                mineStickersFragment.getSelectedIds().clear();
                mineStickersFragment.exitEditMode();
                // With no data source the label update is skipped; its payload is cast to the
                // sticker picker dialog whose binding holds the label.
                ValueHolder valueHolder = mineStickersFragment.getDataSource();
                if (valueHolder != null) {
                    PkAlertBinding pkAlertBinding = ((StickerPickerDialog) valueHolder.getPayload()).binding;
                    Intrinsics.checkNotNull(pkAlertBinding);
                    pkAlertBinding.actionText.setText(R.string.select_mode);
                }
            }
            Event onDeleteFail = it.onDeleteFail;
            if (onDeleteFail != null && !onDeleteFail.hasBeenHandled) {
                String message = (String) onDeleteFail.getContentIfNotHandled();
                if (message != null) {
                    mineStickersFragment.hideActivityLoading();
                    ToastUtils.showToast(mineStickersFragment, message);
                }
            }
            return Unit.INSTANCE;
        }
        default: {
            InviteMemberUiModel inviteMemberUiModel = (InviteMemberUiModel) p1;
            if (inviteMemberUiModel == null) return Unit.INSTANCE;
            InviteActivity activity = (InviteActivity) target;
            if (inviteMemberUiModel.getShowProgress()) {
                activity.showLoading();
            }
            Event invitationSuccess = inviteMemberUiModel.getInvitationSuccess();
            if (invitationSuccess != null && !invitationSuccess.hasBeenHandled
                    && (Unit) invitationSuccess.getContentIfNotHandled() != null) {
                activity.hideLoading();
                // The analytics event is logged only when the activity's type is 2; the toast,
                // result and finish happen for every type.
                if (activity.getType() == 2) {
                    MobclickAgent.onEvent(PushState.appContext, "club_invite", "发送邀请成功");
                }
                ToastUtils.showToast(activity, "邀请成功");
                // Result -1 is Activity.RESULT_OK, telling the caller the invite or transfer went
                // through before the screen closes.
                activity.setResult(-1);
                activity.finish();
            }
            Event transferSuccess = inviteMemberUiModel.getTransferSuccess();
            if (transferSuccess != null && !transferSuccess.hasBeenHandled
                    && (Unit) transferSuccess.getContentIfNotHandled() != null) {
                activity.hideLoading();
                ToastUtils.showToast(activity, "传递成功");
                activity.setResult(-1);
                activity.finish();
            }
            Event err = inviteMemberUiModel.getErr();
            if (err != null && !err.hasBeenHandled) {
                // Errors toast their message and hide the loader but leave the screen open.
                String message = (String) err.getContentIfNotHandled();
                if (message != null) {
                    activity.hideLoading();
                    ToastUtils.showToast(activity, message);
                }
            }
            return Unit.INSTANCE;
        }
        }
    }
}
