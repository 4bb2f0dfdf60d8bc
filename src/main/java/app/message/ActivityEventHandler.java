/*
 * Dispatches one callback to three unrelated screens: kind picks the branch, and target is cast to
 * that branch's owner type, so the pair passed to the constructor must match. Kind 0 reacts to a
 * red-packet UI state on a club conversation screen. Kind 1 closes a notification list with an OK
 * result when a view is clicked. Any other kind restyles the diary editor's tip text and radio
 * icon from a Boolean flag. Every branch returns Unit.
 */
package app.message;

import android.app.Activity;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.NotifyListActivity;
import app.chat.MessageHelper;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import androidx.core.content.ContextCompat;
import app.teenager.DiaryEditFragment;
import app.toast.ToastUtils;
import app.ui.binding.EditDiaryBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Any kind other than 0 or 1 falls into the diary branch, so a mismatched kind and target ends in
 * a ClassCastException rather than being ignored.
 */
public final class ActivityEventHandler implements Function1 {
    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    public final int kind;
    /**
     * The screen the branch acts on, typed only as Object and cast inside each branch.
     */
    public final Object target;

    public ActivityEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                RedPacketUiModel redPacketUiModel = (RedPacketUiModel) value;
                int requestCode = ClubConversationActivity.REQUEST_CODE;
                // A null state has nothing to render, so the branch returns before touching the
                // activity.
                if (redPacketUiModel == null) {
                    return Unit.INSTANCE;
                }
                // Progress is shown whenever the flag is set, even if an event below then
                // dismisses it in the same call.
                if (redPacketUiModel.showProgress) {
                    ((ClubConversationActivity) owner).showProgress();
                }
                Event<SendGiftRedPacketData> sendGiftEvent = redPacketUiModel.sendGiftRedPacketSuccess;
                // An event already marked handled is skipped; otherwise its content is taken
                // through getContentIfNotHandled and acted on only when it is non-null.
                if (sendGiftEvent != null && !sendGiftEvent.hasBeenHandled) {
                    SendGiftRedPacketData content = sendGiftEvent.getContentIfNotHandled();
                    if (content != null) {
                        ClubConversationActivity clubConversationActivity = (ClubConversationActivity) owner;
                        clubConversationActivity.dismissProgress();
                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                        String sessionId = clubConversationActivity.getSessionId();
                        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
                        int redId = content.getData().getRedId();
                        String redPacketContent = content.getData().getContent();
                        SendGiftErrorHandler activityCallback = new SendGiftErrorHandler(clubConversationActivity);
                        // On success the progress is dismissed first. Then a Team-session message
                        // carrying the red packet id and content is sent, with a
                        // SendGiftErrorHandler bound to the activity as its callback.
                        MessageHelper.sendTextMessageDefault(sessionId, sessionTypeEnum, redId, redPacketContent, activityCallback);
                    }
                }
                Event<Pair<Integer, String>> giftErrorEvent = redPacketUiModel.sendGiftRedPacketError;
                if (giftErrorEvent != null && !giftErrorEvent.hasBeenHandled) {
                    Pair<Integer, String> error = giftErrorEvent.getContentIfNotHandled();
                    if (error != null) {
                        ClubConversationActivity clubConversationActivity2 = (ClubConversationActivity) owner;
                        ToastUtils.showToast(clubConversationActivity2, (CharSequence) error.getSecond());
                        // The server message is toasted in both cases. Code 100063 then opens the
                        // coin charge dialog with argument "11" and leaves the progress showing,
                        // while any other code only dismisses the progress.
                        if (error.getFirst().intValue() == 100063) {
                            ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                            ChargeDialogHelper.showCoinChargeDialog(clubConversationActivity2, "11");
                        } else {
                            clubConversationActivity2.dismissProgress();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                View it = (View) value;
                int defaultValue = NotifyListActivity.defaultValue;
                Intrinsics.checkNotNullParameter(it, "it");
                NotifyListActivity notifyListActivity = (NotifyListActivity) owner;
                // RESULT_OK is set before finish so that the screen which started this one
                // receives it.
                notifyListActivity.setResult(Activity.RESULT_OK);
                notifyListActivity.finish();
                return Unit.INSTANCE;
            default:
                // The flag is unboxed below, so a null value throws a NullPointerException there.
                Boolean isSpecial = (Boolean) value;
                DiaryEditFragment diaryEditFragment = (DiaryEditFragment) owner;
                EditDiaryBinding clubEditBinding = diaryEditFragment.binding;
                // The fragment's binding must exist here; checkNotNull throws if it is null.
                Intrinsics.checkNotNull(clubEditBinding);
                // True selects the primary colour and ic_radio_on, while false selects
                // secondaryText and ic_radio_off.
                int color = ContextCompat.getColor(diaryEditFragment.requireContext(), isSpecial.booleanValue() ? R.color.primary : R.color.secondaryText);
                clubEditBinding.tipText.setTextColor(color);
                // The binding is read and null-checked a second time rather than reused.
                EditDiaryBinding clubEditBinding2 = diaryEditFragment.binding;
                Intrinsics.checkNotNull(clubEditBinding2);
                int iconRes = isSpecial.booleanValue() ? R.drawable.ic_radio_on : R.drawable.ic_radio_off;
                clubEditBinding2.iconImage.setImageResource(iconRes);
                return Unit.INSTANCE;
        }
    }
}
