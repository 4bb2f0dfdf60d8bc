/*
 * Handles the response of a gift red packet query and routes it by the packet's status. After the
 * loading indicator is hidden, status 0 hands everything to GiftRedPacketOpenAction. Statuses 1, 2
 * and 3 each show a label, set the bubble background by sender, record the status on the message
 * through the holder's view model, and then start a follow-up: GiftRedPacketFinishAction,
 * PrivateGiftRedPacketTimeoutJob, or the red packet detail page. A null status or any other value
 * only hides the loading indicator.
 */
package app.chat.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.push.PushState;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;
import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/*
 * 礼物红包领取回调
 * 根据红包状态处理不同的UI和业务逻辑
 */
public final class GiftRedPacketClaimCallback implements Function1 {

    public final GiftRedPacketHolder presenter;
    public final TextView statusText;
    public final boolean isSelf;
    public final RelativeLayout bgLayout;
    public final int messageIndex;
    public final int imType;
    public final IMMessage message;
    public final int extraFlag;
    public final int sendUserId;

    /**
     * Parameters arrive in a different order from the fields and are stored by name: chatPage
     * becomes presenter, bg2 becomes bgLayout, tv becomes statusText and self becomes isSelf.
     */
    public GiftRedPacketClaimCallback(
            int messageIndex,
            int sendUserId,
            int imType,
            int extraFlag,
            GiftRedPacketHolder chatPage,
            RelativeLayout bg2, TextView tv,
            IMMessage message, boolean self) {
        this.presenter = chatPage;
        this.statusText = tv;
        this.isSelf = self;
        this.bgLayout = bg2;
        this.messageIndex = messageIndex;
        this.sendUserId = sendUserId;
        this.imType = imType;
        this.extraFlag = extraFlag;
        this.message = message;
    }

    @Override
    public final Object invoke(Object data) {
        GiftRedPacketInfoData res = (GiftRedPacketInfoData) data;
        // A null response throws here, before sharedInit, so the loading indicator stays shown in
        // that case.
        Intrinsics.checkNotNullParameter(res, "data");

        // 关闭加载框
        sharedInit(res);

        // getStatus returns an Integer, so each branch checks for null before comparing, and a
        // null status matches no branch.
        Integer status = res.getData().getStatus();

        // Status 0 is the only branch that neither sets the view nor writes a status here. All of
        // its state goes to GiftRedPacketOpenAction.
        if (status != null && status.intValue() == 0) {
            // 状态0：启动领取协程
            new GiftRedPacketOpenAction(
                    message, messageIndex, res, imType, extraFlag, presenter,
                    statusText, isSelf, bgLayout, sendUserId).invoke();
        } else if (status != null && status.intValue() == 1) {
            executeGiftRedPacketFinish(message, messageIndex, res, imType, extraFlag, presenter, statusText, isSelf, bgLayout, sendUserId);
        } else if (status != null && status.intValue() == 2) {
            executeGiftRedPacketExpire(messageIndex, sendUserId, message, res, imType, extraFlag, presenter, statusText, isSelf, bgLayout);
        } else if (status != null && status.intValue() == 3) {
            // 状态3：展示样式、更新消息状态并打开红包详情
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(2131952222);
            if (isSelf) {
                bgLayout.setBackgroundResource(2131689557);
            } else {
                bgLayout.setBackgroundResource(2131689554);
            }
            // Status 3 is recorded with the owner id, name and avatar from the response and the
            // sender id captured at construction.
            presenter.getViewModel().sendRedPacketMessage(messageIndex,
                    res.getData().getOwnerId(), sendUserId, 3,
                    res.getData().getOwner(), res.getData().getOwnerImg());
            // This static call opens the detail page from only the message index and the two type
            // values, after the status 3 write above.
            GiftRedPacketHolder.openRedPacketDetail(messageIndex, imType, extraFlag);
        }

        return Unit.INSTANCE;
    }

    /**
     * 关闭加载框。
     */
    private void sharedInit(GiftRedPacketInfoData res) {
        ((BaseActivity) presenter.getActivity()).hideLoading();
    }

    /** 状态1：展示对应样式，更新消息状态并启动后续协程 */
    private void executeGiftRedPacketFinish(
            IMMessage message,
            int messageIndex, GiftRedPacketInfoData res, int imType, int extraFlag,
            GiftRedPacketHolder chatPage, TextView tv, boolean self, RelativeLayout bg2, int sendUserId) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(2131952579);
        // The background depends only on whether the current user sent the packet, the same rule
        // used for statuses 2 and 3.
        if (self) {
            bg2.setBackgroundResource(2131689557);
        } else {
            bg2.setBackgroundResource(2131689554);
        }

        // 更新红包消息状态
        chatPage.getViewModel().sendRedPacketMessage(messageIndex, res.getData().getOwnerId(), sendUserId, 1,
                res.getData().getOwner(), res.getData().getOwnerImg());

        // The finish action starts only after the status 1 write and receives the holder instead
        // of the view widgets.
        new GiftRedPacketFinishAction(
                message, messageIndex, res, imType, extraFlag, chatPage).invoke();
    }

    /** 状态2：展示"已过期"样式，更新消息状态并启动后续协程 */
    private void executeGiftRedPacketExpire(
            int messageIndex,
            int sendUserId,
            IMMessage message,
            GiftRedPacketInfoData res, int imType, int extraFlag, GiftRedPacketHolder chatPage, TextView tv, boolean self, RelativeLayout bg2) {

        // 显示已过期
        MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取-已过期");
        // The analytics event is logged before any view or message change. The message is written
        // with 2 before PrivateGiftRedPacketTimeoutJob starts.
        tv.setVisibility(View.VISIBLE);
        tv.setText(2131952789);

        // 恢复背景
        if (self) {
            // 如果自己发的
            bg2.setBackgroundResource(2131689557);
        } else {
            // 如果不是自己发的
            bg2.setBackgroundResource(2131689554);
        }

        // 更新红包消息状态
        chatPage.getViewModel().sendRedPacketMessage(messageIndex, res.getData().getOwnerId(), sendUserId, 2,
                res.getData().getOwner(), res.getData().getOwnerImg());

        new PrivateGiftRedPacketTimeoutJob(
                message, messageIndex, res, imType, extraFlag, chatPage).invoke();
    }
}
