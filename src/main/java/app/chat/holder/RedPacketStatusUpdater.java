/*
 * Applies an updated RedPacketStatus to a red packet bubble hosted by a ChatHostHolder. It works
 * like RedPacketStatusBinder but writes through the holder's viewModel field and the status's code
 * field. The label text follows the enum ordinal, the background follows the sender, and the owner
 * data comes from the captured response.
 */
package app.chat.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.flags.RedPacketStatus;

import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * 红包状态更新回调
 * 根据红包状态更新UI和消息数据
 */
public final class RedPacketStatusUpdater implements Function1 {

    public final TextView messageField;
    public final boolean isSelf;
    public final RelativeLayout bgLayout;
    public final ChatHostHolder presenter;
    public final int messageIndex;
    public final GiftRedPacketInfoData packetInfo;
    public final int sendUserId;

    public RedPacketStatusUpdater(
            TextView textView,
            boolean isSelf,
            RelativeLayout bgLayout,
            ChatHostHolder presenter,
            int messageIndex,
            GiftRedPacketInfoData packetInfo,
            int fromUserId
    ) {
        this.messageField = textView;
        this.isSelf = isSelf;
        this.bgLayout = bgLayout;
        this.presenter = presenter;
        this.messageIndex = messageIndex;
        this.packetInfo = packetInfo;
        this.sendUserId = fromUserId;
    }

    @Override
    public final Object invoke(Object statusObj) {
        RedPacketStatus status = (RedPacketStatus) statusObj;
        messageField.setVisibility(View.VISIBLE);
        // Ordinals 1 to 3 set the label; any other ordinal leaves the previous text showing,
        // because the view is made visible before this check.
        int ordinal = status.ordinal();
        if (ordinal == 1) {
            messageField.setText(2131952579);
        } else if (ordinal == 2) {
            messageField.setText(2131952789);
        } else if (ordinal == 3) {
            messageField.setText(2131952222);
        }
        // 按发送方设置背景
        if (isSelf) {
            // 如果自己发的
            bgLayout.setBackgroundResource(2131689557);
        } else {
            // 如果不是自己发的
            bgLayout.setBackgroundResource(2131689554);
        }
        // The message stores status.code rather than the ordinal, so the saved value depends on
        // how the enum assigns codes.
        presenter.viewModel.sendRedPacketMessage(messageIndex,
                packetInfo.getData().getOwnerId(), sendUserId, status.code,
                packetInfo.getData().getOwner(), packetInfo.getData().getOwnerImg());
        return Unit.INSTANCE;
    }
}
