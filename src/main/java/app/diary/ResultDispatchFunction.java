/*
 * Handles results sent to a fragment, split by kind. Kind 0 takes the permissions an
 * EditDiaryFragment asks for, kind 1 takes a FriendUiModel for a FriendListFragment, and any other
 * kind takes a StickerUiModel for a StickerPickerDialog. For the two UI models it first shows
 * progress when asked, then consumes each pending one-shot Event, hiding progress before it acts.
 * Events already handled are skipped, so a model delivered twice does not repeat dialogs, toasts
 * or list edits.
 */
package app.diary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.sticker.StickerPickerDialog;
import app.chat.sticker.StickerUiModel;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.message.FriendUiModel;
import app.paging2.PagingDataWrapper2;
import app.toast.ToastUtils;
import app.ui.TitleBarOrUserFunction;
import app.ui.TitleBarOrUserHandler;
import app.ui.sheet2.BaseSheetFragment;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.message.FriendListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatchFunction implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public ResultDispatchFunction(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String[] strArr = (String[]) obj;
                // A null array is rejected before either branch runs.
                Intrinsics.checkNotNullParameter(strArr, "it");
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.fragment;
                // An empty array skips the permission prompt and requests the location directly; a
                // non-empty array is passed whole to the launcher.
                if (strArr.length == 0) {
                    editDiaryFragment.requestLocation();
                } else {
                    editDiaryFragment.permissionLauncher.launch(strArr);
                }
                return Unit.INSTANCE;
            case 1:
                FriendUiModel friendUiModel = (FriendUiModel) obj;
                if (friendUiModel != null) {
                    FriendListFragment friendListFragment = (FriendListFragment) this.fragment;
                    // Progress is shown before the events are read, so a model that has
                    // showProgress set and a doUserFocusSuccess holding 42 shows loading, hides it
                    // again, and then edits the row with id 42.
                    if (friendUiModel.showProgress) {
                        friendListFragment.showActivityLoading();
                    }
                    Event doUserFocusSuccess = friendUiModel.doUserFocusSuccess;
                    if (doUserFocusSuccess != null && !doUserFocusSuccess.hasBeenHandled) {
                        // Null content means there is nothing to apply, so this branch is skipped
                        // and loading is left as it was.
                        Integer num = (Integer) doUserFocusSuccess.getContentIfNotHandled();
                        if (num != null) {
                            int intValue = num.intValue();
                            friendListFragment.hideActivityLoading();
                            PagingDataWrapper2<Object, Integer> pagingDataWrapper = friendListFragment.getViewModel().getPagedList();
                            // When the paged list does not exist yet the edit is dropped, but
                            // loading has already been hidden.
                            if (pagingDataWrapper != null) {
                                // The user id from the event selects the row; a focus success
                                // edits it with TitleBarOrUserHandler(1), while a delete success
                                // below uses TitleBarOrUserFunction(1).
                                pagingDataWrapper.doPagingViewEvent(new app.paging2.PagingDataWrapper2.PagingViewEvent.EditById<>(Integer.valueOf(intValue), new TitleBarOrUserHandler(1)));
                            }
                        }
                    }
                    Event doUserFocusError = friendUiModel.doUserFocusError;
                    if (doUserFocusError != null && !doUserFocusError.hasBeenHandled) {
                        String str = (String) doUserFocusError.getContentIfNotHandled();
                        if (str != null) {
                            friendListFragment.hideActivityLoading();
                            // A focus error opens a message dialog on the activity, while a delete
                            // error below only shows a toast.
                            ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                            FragmentActivity requireActivity = friendListFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            chargeDialogHelper.showMessageDialog(requireActivity, str);
                        }
                    }
                    Event deleteUserFocusSuccess = friendUiModel.deleteUserFocusSuccess;
                    if (deleteUserFocusSuccess != null && !deleteUserFocusSuccess.hasBeenHandled) {
                        Integer num2 = (Integer) deleteUserFocusSuccess.getContentIfNotHandled();
                        if (num2 != null) {
                            int intValue2 = num2.intValue();
                            friendListFragment.hideActivityLoading();
                            PagingDataWrapper2<Object, Integer> pagingDataWrapper2 = friendListFragment.getViewModel().getPagedList();
                            if (pagingDataWrapper2 != null) {
                                pagingDataWrapper2.doPagingViewEvent(new app.paging2.PagingDataWrapper2.PagingViewEvent.EditById<>(Integer.valueOf(intValue2), new TitleBarOrUserFunction(1)));
                            }
                        }
                    }
                    Event deleteUserFocusError = friendUiModel.deleteUserFocusError;
                    if (deleteUserFocusError != null && !deleteUserFocusError.hasBeenHandled) {
                        String str2 = (String) deleteUserFocusError.getContentIfNotHandled();
                        if (str2 != null) {
                            friendListFragment.hideActivityLoading();
                            ToastUtils.showToast(friendListFragment, str2);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                StickerUiModel stickerUiModel = (StickerUiModel) obj;
                if (stickerUiModel != null) {
                    // The dialog is used through its BaseSheetFragment type, which is where the
                    // host progress calls are reached.
                    BaseSheetFragment stickerPickerDialog = (StickerPickerDialog) this.fragment;
                    if (stickerUiModel.showProgress) {
                        stickerPickerDialog.showHostProgress();
                    }
                    Event onCollectSuccess = stickerUiModel.onCollectSuccess;
                    // A success event carries Unit, so only its presence matters, and a fixed
                    // string resource is shown instead of a message from the event.
                    if (onCollectSuccess != null && !onCollectSuccess.hasBeenHandled && (Unit) onCollectSuccess.getContentIfNotHandled() != null) {
                        stickerPickerDialog.hideHostProgress();
                        ReminderToasts.INSTANCE.showShortToast(2131951974);
                    }
                    Event onCollectFail = stickerUiModel.onCollectFail;
                    if (onCollectFail != null && !onCollectFail.hasBeenHandled) {
                        // The failure text comes from the event and is shown exactly as given.
                        String str3 = (String) onCollectFail.getContentIfNotHandled();
                        if (str3 != null) {
                            stickerPickerDialog.hideHostProgress();
                            ToastUtils.showToast(stickerPickerDialog, str3);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
