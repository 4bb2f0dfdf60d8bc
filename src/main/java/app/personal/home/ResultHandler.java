/*
 * Function1 callback shared by three screens, with kind selecting the target type and handler.
 * Kind 0 forwards a boolean to an action sheet's callback, kind 1 reacts to a teenager-mode diary
 * detail UI model, and any other kind reacts to a club removal UI model. Both UI model handlers
 * read one-shot events only when not yet handled, so each delete outcome triggers its toast,
 * reload or finish once.
 */
package app.personal.home;

import android.app.Activity;

import app.club.ClubInfoUiModel;
import app.diary.DiaryDetailUiModel;
import app.flags.ReminderToasts;

import com.zhy.qianyan.core.data.model.QianyanResponse;
import com.zhy.qianyan.ui.club.ClubRemoveActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import converters.date.Result2;

import app.event.Event;

import app.toast.ToastUtils;


import app.scrap5.ActionSheetFragment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Boolean enabled = (Boolean)value;
                // getClass forces a null check, so a null Boolean throws before the callback runs.
                enabled.getClass();
                ((ActionSheetFragment) target).getCallback().invoke(enabled);
                break;
            case 1:
                handleResult((TeenagerModeDiaryDetailActivity) target, (DiaryDetailUiModel) value);
                break;
            default:
                handleResult((ClubRemoveActivity) target, (ClubInfoUiModel) value);
                break;
        }
        return Unit.INSTANCE;
    }

    private static void handleResult(ClubRemoveActivity target, ClubInfoUiModel uiModel) {
        Result2 result = null;
        // A null UI model leaves the screen unchanged.
        if (uiModel == null) {
            return;
        }
        Event event = uiModel.getDeleteResponse();
        // result stays null when there is no delete event or it was already handled.
        if (event != null && !event.hasBeenHandled) {
            result = (Result2) event.getContentIfNotHandled();
        }

        if (result != null) {
            if (result instanceof Result2.Success) {
                Result2.Success success = (Result2.Success) result;
                // On success the response message is toasted and the club list reloaded; on error
                // only the error message is toasted.
                ToastUtils.showToast(target, ((QianyanResponse) success.data).getMsg());
                ClubRemoveActivity.reloadClubs(target);
            } else if (result instanceof Result2.Error) {
                Result2.Error error = (Result2.Error) result;
                ToastUtils.showToast(target, error.errorMessage);
            } else {
                // A result that is neither Success nor Error throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }

        }
    }

    private static void handleResult(TeenagerModeDiaryDetailActivity target, DiaryDetailUiModel uiModel) {
        if (uiModel == null) return;
        // showProgress only shows the loader; it is hidden below on a delete success or a delete
        // error message.
        if (uiModel.showProgress) {
            target.showLoading();
        }
        Event success = uiModel.deleteDiarySuccess;
        // A delete success hides loading, shows a short toast from a string resource, sets
        // RESULT_OK for the caller and finishes the screen.
        if (success != null && !success.hasBeenHandled && (Unit) success.getContentIfNotHandled() != null) {
            target.hideLoading();
            ReminderToasts.showShortToast(2131952046);
            target.setResult(Activity.RESULT_OK);
            target.finish();
        }
        Event error = uiModel.deleteDiaryError;
        // The error event is still checked after a success in the same update; a non-null message
        // hides loading and is toasted.
        if (error != null && !error.hasBeenHandled) {
            String message = (String) error.getContentIfNotHandled();
            if (message != null) {
                target.hideLoading();
                ToastUtils.showToast(target, message);
            }
        }
    }
}
