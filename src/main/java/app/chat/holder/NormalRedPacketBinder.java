/*
 * Reacts to a red packet status by reporting it to the provider's view model and then restyling
 * the message bubble much like CashRedPacketBinder. Unlike that binder, it fetches its twelve
 * views from the holder on every call and shows a shortened copy of content instead of text. The
 * message direction picks the left or right container. Status 1, 2, 3 or anything else then
 * chooses the background, icon, label and visible text views.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.provider.MessageItemProvider;
import app.flags.RedPacketStatus;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.qianyan.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NormalRedPacketBinder implements Function1<RedPacketStatus, Object> {
    public final SendCashRedPacketItemProvider adapter;
    /**
     * Views are read from this holder at invoke time, so the binder follows whatever row the
     * holder holds then.
     */
    public final BaseViewHolder holder;
    /**
     * Only passed to the view model; the views show content instead.
     */
    public final String text;
    public final int position;
    public final String content;
    public final IMMessage message;

    public NormalRedPacketBinder(SendCashRedPacketItemProvider adapter, BaseViewHolder holder, String text, int position, String content, IMMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
        this.position = position;
        this.content = content;
        this.message = message;
    }

    @Override
    public Unit invoke(RedPacketStatus redPacketStatus) {
        // The enum is reduced to its int value so it can be compared with 1 to 3 below; any other
        // value falls to the unopened style.
        int status = redPacketStatus.getValue();
        boolean outgoing = !MessageItemProvider.isInbound(message);
        // The view model call comes before any view change and receives the raw text, not the
        // shortened content.
        adapter.viewModel.receiveGiftRedPacket(position, status, text);
        ConstraintLayout leftLayout = holder.getView(R.id.left_container);
        RelativeLayout leftBackground = holder.getView(R.id.left_background);
        ImageView leftIcon = holder.getView(R.id.iv_left_icon);
        TextView leftEmptyText = holder.getView(R.id.tv_left_nickname);
        TextView leftStatusText = holder.getView(R.id.tv_left_content);
        TextView leftAmountText = holder.getView(R.id.tv_left_amount);
        ConstraintLayout rightLayout = holder.getView(R.id.right_container);
        RelativeLayout rightBackground = holder.getView(R.id.right_background);
        ImageView rightIcon = holder.getView(R.id.iv_right_icon);
        TextView rightEmptyText = holder.getView(R.id.tv_right_nickname);
        TextView rightStatusText = holder.getView(R.id.tv_right_content);
        TextView rightAmountText = holder.getView(R.id.tv_right_amount);
        // A local copy is needed because the field is final and the shortened string is only for
        // display.
        String content = this.content;
        // long contents are cut to nine characters
        if (content.length() >= 10) {
            content = content.substring(0, 9).concat("...");
        }
        // 1: all taken, 2: expired, 3: received
        if (!outgoing) {
            // Both containers are set on every call, so a reused row never shows both sides.
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            if (status == 1) {
                leftBackground.setBackgroundResource(2131689512);
                leftIcon.setImageResource(2131689630);
                // The empty text is hidden and the other two views shown, resetting whatever an
                // unopened bind may have left.
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(content);
                // The amount view holds a fixed status label here, not an amount.
                leftAmountText.setText("\u5df2\u88ab\u9886\u5b8c");
                leftAmountText.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                leftBackground.setBackgroundResource(2131689512);
                leftIcon.setImageResource(2131689630);
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(content);
                leftAmountText.setText("\u5df2\u8fc7\u671f");
                leftAmountText.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                leftBackground.setBackgroundResource(2131689512);
                // Status 3 differs from statuses 1 and 2 only in this icon and the label.
                leftIcon.setImageResource(2131689629);
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(content);
                leftAmountText.setText("\u5df2\u9886\u53d6");
                leftAmountText.setVisibility(View.VISIBLE);
            } else {
                // Fallback for unknown statuses: only the empty-text view shows, holding the
                // shortened content.
                leftBackground.setBackgroundResource(2131689510);
                leftIcon.setImageResource(2131689628);
                leftEmptyText.setVisibility(View.VISIBLE);
                leftEmptyText.setText(content);
                leftStatusText.setVisibility(View.GONE);
                leftAmountText.setVisibility(View.GONE);
            }
        } else {
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            if (status == 1) {
                // The outgoing side uses its own background for statuses 1 to 3 and another for
                // the fallback, while its icons match the inbound side.
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689630);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(content);
                rightAmountText.setText("\u5df2\u88ab\u9886\u5b8c");
                rightAmountText.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689630);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(content);
                rightAmountText.setText("\u5df2\u8fc7\u671f");
                rightAmountText.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689629);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(content);
                rightAmountText.setText("\u5df2\u9886\u53d6");
                rightAmountText.setVisibility(View.VISIBLE);
            } else {
                rightBackground.setBackgroundResource(2131689507);
                rightIcon.setImageResource(2131689628);
                rightEmptyText.setVisibility(View.VISIBLE);
                rightEmptyText.setText(content);
                rightStatusText.setVisibility(View.GONE);
                rightAmountText.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
