/*
 * Acts as a one-argument callback bound to an activity, with the kind selecting one of two jobs.
 * Kind 0 renders red packet UI models on a group conversation. It shows loading when asked and
 * sends the red packet message to the group once the gift succeeds. On error it toasts the message
 * and, for one code, opens the coin charge dialog. Any other kind is the city picker's item click,
 * which returns the chosen city to the caller with RESULT_OK and finishes the picker.
 */
package app.message;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.bean.CityBean;
import com.zhy.qianyan.ui.setting.info.CityActivity;

import app.flags.ChargeDialogHelper;
import app.chat.MessageHelper;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RedPacketAndCityHandler implements Function1 {
    public final int kind;
    /**
     * A GroupConversationActivity for kind 0 and a CityActivity for any other kind.
     */
    public final BaseActivity activity;

    public RedPacketAndCityHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                RedPacketUiModel uiModel = (RedPacketUiModel) obj;
                // Null models change nothing.
                if (uiModel == null) {
                    return Unit.INSTANCE;
                }
                GroupConversationActivity groupConversationActivity = (GroupConversationActivity) this.activity;
                // Loading shown here is dismissed by the success branch and by both paths of the
                // error branch.
                if (uiModel.showProgress) {
                    groupConversationActivity.showLoading();
                }
                Event sendGiftSuccess = uiModel.sendGiftRedPacketSuccess;
                if (!(sendGiftSuccess == null || sendGiftSuccess.hasBeenHandled)) {
                    SendGiftRedPacketData data = (SendGiftRedPacketData) sendGiftSuccess.getContentIfNotHandled();
                    if (data != null) {
                        // Loading is dismissed before the send starts, so it does not wait for the
                        // message result.
                        groupConversationActivity.dismissLoading();
                        // The red packet goes to the current group as a Team session with the
                        // server's redId and content, with SendGiftErrorHandler passed along.
                        MessageHelper.sendTextMessageDefault(groupConversationActivity.getSessionId(), SessionTypeEnum.Team, data.getData().getRedId(), data.getData().getContent(), new SendGiftErrorHandler(groupConversationActivity));
                    }
                }
                Event sendGiftError = uiModel.sendGiftRedPacketError;
                if (!(sendGiftError == null || sendGiftError.hasBeenHandled)) {
                    Pair pair = (Pair) sendGiftError.getContentIfNotHandled();
                    if (pair != null) {
                        // The text in pair.getSecond() is always toasted first; pair.getFirst() is compared as the
                        // error code.
                        ToastUtils.showToast(groupConversationActivity, (CharSequence) pair.getSecond());
                        // 100063 means the balance is too low
                        if (((Number) pair.getFirst()).intValue() == 100063) {
                            // The low-balance path closes the loading indicator and opens the
                            // recharge dialog with "11"; other codes close it.
                            groupConversationActivity.dismissLoading();
                            ChargeDialogHelper.INSTANCE.showCoinChargeDialog(groupConversationActivity, "11");
                        } else {
                            groupConversationActivity.dismissLoading();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CityBean cityBean = (CityBean) obj;
                // A null bean fails this check before any result is set.
                Intrinsics.checkNotNullParameter(cityBean, "bean");
                Intent intent = new Intent();
                // The chosen city goes back to the caller under user_address in the result intent.
                intent.putExtra("user_address", cityBean);
                CityActivity cityActivity = (CityActivity) this.activity;
                cityActivity.setResult(Activity.RESULT_OK, intent);
                // setResult comes before finish so the result reaches the caller.
                cityActivity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
