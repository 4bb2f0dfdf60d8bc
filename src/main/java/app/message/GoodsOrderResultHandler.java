/*
 * Reacts to each message UI model emitted while a chat background is being set, and drives the
 * fragment's loading indicator and the outcome. On success it copies the chosen product's id and
 * image into the cached user for a one-to-one chat, or into the cached team for a group chat, sets
 * an OK result and finishes the activity. On failure it toasts the error or, for low balance,
 * opens the coin charge dialog. Both events are consumed through their handled flags, so a
 * redelivered model causes no second finish or toast.
 */
package app.message;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.Good;

import app.flags.ChargeDialogHelper;
import app.cache.ClubCache;
import app.cache.UserCache;
import team.TeamInfo;
import app.user.ChatUser;
import app.event.Event;
import converters.date.Result2;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsOrderResultHandler implements Function1 {
    public final ChatSessionFragment fragment;

    public GoodsOrderResultHandler(ChatSessionFragment chatSessionFragment) {
        this.fragment = chatSessionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageUiModel messageUiModel = (MessageUiModel) obj;
        if (messageUiModel == null) {
            return Unit.INSTANCE;
        }
        // Progress shown here is hidden on success and on failures other than codes 14 and 30; the
        // low-balance path leaves it showing behind the charge dialog.
        if (messageUiModel.showProgress) {
            this.fragment.showActivityLoading();
        }
        Event setChatBackgroundSuccess = messageUiModel.setChatBackgroundSuccess;
        // The success event carries Unit, so only its being consumed matters.
        if (setChatBackgroundSuccess != null && !setChatBackgroundSuccess.hasBeenHandled && (Unit) setChatBackgroundSuccess.getContentIfNotHandled() != null) {
            this.fragment.hideActivityLoading();
            // With no product chosen, the caches are left alone and no OK result is set, but the
            // activity still finishes.
            if (this.fragment.product != null) {
                // For a P2P session, the cached user keyed by the target id gets the product's id
                // and image, and only if that user is cached.
                if (this.fragment.getSessionType() == SessionTypeEnum.P2P) {
                    ChatUser userInfo = UserCache.get(this.fragment.getTargetId());
                    if (userInfo != null) {
                        Good g = this.fragment.product;
                        Intrinsics.checkNotNull(g);
                        userInfo.backgroundGoodsId = g.getId();
                        Good g2 = this.fragment.product;
                        Intrinsics.checkNotNull(g2);
                        String img = g2.getImg();
                        Intrinsics.checkNotNullParameter(img, "<set-?>");
                        userInfo.backgroundUrl = img;
                    }
                } else if (this.fragment.getSessionType() == SessionTypeEnum.Team) {
                    TeamInfo teamInfo = ClubCache.getTeamInfo(this.fragment.getSessionId());
                    if (teamInfo != null) {
                        Good g3 = this.fragment.product;
                        Intrinsics.checkNotNull(g3);
                        teamInfo.backgroundGoodsId = g3.getId();
                        Good g4 = this.fragment.product;
                        Intrinsics.checkNotNull(g4);
                        String img2 = g4.getImg();
                        Intrinsics.checkNotNullParameter(img2, "<set-?>");
                        teamInfo.backgroundUrl = img2;
                    }
                }
                // RESULT_OK is set only when a product was applied, so the caller can tell that a
                // background changed.
                this.fragment.requireActivity().setResult(Activity.RESULT_OK);
            }
            this.fragment.requireActivity().finish();
        }
        Event setChatBackgroundFail = messageUiModel.setChatBackgroundFail;
        if (setChatBackgroundFail != null && !setChatBackgroundFail.hasBeenHandled) {
            Result2.Error failure = (Result2.Error) setChatBackgroundFail.getContentIfNotHandled();
            // The failure carries a Result2.Error, whose code picks between a plain error toast
            // and the recharge path.
            if (failure != null) {
                int code = failure.code;
                // codes 14 and 30 mean the balance is too low
                if (code != 14 && code != 30) {
                    this.fragment.hideActivityLoading();
                    ToastUtils.showToast(this.fragment, failure.errorMessage);
                } else {
                    ToastUtils.showToast(this.fragment, "账户余额不足，请充值~");
                    FragmentActivity requireActivity = this.fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    ChargeDialogHelper.INSTANCE.showCoinChargeDialog(requireActivity, "10");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
