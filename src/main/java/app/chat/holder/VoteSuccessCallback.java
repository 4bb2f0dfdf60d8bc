/*
 * Completes a successful topic PK vote. It hides the loading indicator, toasts the amount spent in
 * the chosen currency, and posts a tip message to the same chat session naming the side the
 * current user picked. Both callback arguments are ignored; everything comes from the fields
 * captured at construction and the signer's current account.
 */
package app.chat.holder;

import app.chat.MessageHelper;
import app.chat.attachment.TopicPkTipMessage;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import app.util.NumberFormatUtil;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 投票成功回调
 * 处理投票成功后的UI更新和提示消息发送
 */
public final class VoteSuccessCallback implements Function2 {

    public final TopicPkItemProvider host;
    public final int choice;
    public final double amount;
    public final boolean isRed;
    public final IMMessage message;

    public VoteSuccessCallback(
            TopicPkItemProvider host,
            int choice,
            double amount,
            boolean isRed,
            IMMessage message
    ) {
        this.host = host;
        this.choice = choice;
        this.amount = amount;
        this.isRed = isRed;
        this.message = message;
    }

    @Override
    public final Object invoke(Object unused, Object unused2) {
        String name;
        String coinNum;
        // Choice 1 shows the amount truncated to an integer, so 5.9 produces the toast 投票成功，-5糖豆.
        // Other choices go through NumberFormatUtil.format with the other currency name.
        if (choice == 1) {
            coinNum = String.valueOf((int) amount);
            name = "糖豆";
        } else {
            coinNum = NumberFormatUtil.format(amount);
            name = "浅币";
        }
        ((BaseActivity) host.getActivity()).hideLoading();
        ToastUtils.showToast(host.getActivity(), "投票成功，-" + coinNum + name);

        AccountEntity account = RequestSigner.currentAccount;
        String nick = account != null ? account.getNickname() : null;
        // A missing account or nickname gives an empty prefix, so the tip then starts directly
        // with the vote text.
        if (nick == null) nick = "";
        String flagLabel;
        if (isRed) {
            flagLabel = nick + "投票成功，选择红方";
        } else {
            flagLabel = nick + "投票成功，选择蓝方";
        }
        // 发送投票提示消息
        TopicPkTipMessage tip = new TopicPkTipMessage();
        tip.setTip(flagLabel);
        // The tip goes to the session id and session type of the voted message, and its completion
        // callback does nothing.
        MessageHelper.INSTANCE.sendWithDefaults(
                MessageBuilder.createCustomMessage(
                        message.getSessionId(),
                        message.getSessionType(),
                        tip
                ),
                () -> Unit.INSTANCE
        );
        return Unit.INSTANCE;
    }
}
