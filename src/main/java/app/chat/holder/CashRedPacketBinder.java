/*
 * Restyles a cash red packet message bubble from stored packet info, which may be null. The
 * message's direction picks the left (inbound) or right (outgoing) container and hides the other.
 * The packet status then chooses the background, the icon and which of the three text views show.
 * Statuses 1 and 2 share one look and differ only in the label put in the amount view, 3 swaps the
 * icon, and any other value, including 0 for a missing record, shows only the empty-text view. All
 * views arrive through the constructor, so the binder must be built with the views of the row
 * being bound.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.provider.MessageItemProvider;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invoked as a callback with the looked-up info; the return value is always Unit and carries
 * nothing.
 */
public final class CashRedPacketBinder implements Function1<ChatCashRedPacketInfoEntity, Object> {
    public final SendCashRedPacketItemProvider adapter;
    public final IMMessage message;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final RelativeLayout leftBackground;
    public final ImageView leftIcon;
    public final TextView leftEmptyText;
    public final TextView leftStatusText;
    /**
     * The same string goes into the empty-text view for unopened packets and into the status view
     * for every other status, on either side.
     */
    public final String text;
    public final TextView leftAmountText;
    public final RelativeLayout rightBackground;
    public final ImageView rightIcon;
    public final TextView rightEmptyText;
    public final TextView rightStatusText;
    public final TextView rightAmountText;

    public CashRedPacketBinder(SendCashRedPacketItemProvider adapter, IMMessage message, ConstraintLayout leftLayout, ConstraintLayout rightLayout, RelativeLayout leftBackground, ImageView leftIcon, TextView leftEmptyText, TextView leftStatusText, String text, TextView leftAmountText, RelativeLayout rightBackground, ImageView rightIcon, TextView rightEmptyText, TextView rightStatusText, TextView rightAmountText) {
        this.adapter = adapter;
        this.message = message;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftBackground = leftBackground;
        this.leftIcon = leftIcon;
        this.leftEmptyText = leftEmptyText;
        this.leftStatusText = leftStatusText;
        this.text = text;
        this.leftAmountText = leftAmountText;
        this.rightBackground = rightBackground;
        this.rightIcon = rightIcon;
        this.rightEmptyText = rightEmptyText;
        this.rightStatusText = rightStatusText;
        this.rightAmountText = rightAmountText;
    }

    @Override
    public Unit invoke(ChatCashRedPacketInfoEntity chatCashRedPacketInfoEntity) {
        // Anything isInbound does not report as inbound is treated as outgoing and drawn on the
        // right.
        boolean outgoing = !MessageItemProvider.isInbound(message);
        // without stored info the packet is shown as not yet opened
        int redPacketStatus = chatCashRedPacketInfoEntity != null ? chatCashRedPacketInfoEntity.getRedPacketStatus() : 0;
        // 1: all taken, 2: expired, 3: received
        if (!outgoing) {
            // Both containers are set on every call, so a recycled row that last showed the other
            // side does not keep both visible.
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            if (redPacketStatus == 1) {
                leftBackground.setBackgroundResource(2131689512);
                leftIcon.setImageResource(2131689630);
                // Each branch sets all three text views, here hiding the empty text and showing
                // the other two, so no view keeps its visibility from an earlier bind.
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(text);
                // In this branch the amount view shows a fixed status label rather than an amount.
                leftAmountText.setText("\u5df2\u88ab\u9886\u5b8c");
                leftAmountText.setVisibility(View.VISIBLE);
            } else if (redPacketStatus == 2) {
                leftBackground.setBackgroundResource(2131689512);
                leftIcon.setImageResource(2131689630);
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(text);
                leftAmountText.setText("\u5df2\u8fc7\u671f");
                leftAmountText.setVisibility(View.VISIBLE);
            } else if (redPacketStatus == 3) {
                leftBackground.setBackgroundResource(2131689512);
                // Status 3 differs from statuses 1 and 2 only by this icon and the label.
                leftIcon.setImageResource(2131689629);
                leftEmptyText.setVisibility(View.GONE);
                leftStatusText.setVisibility(View.VISIBLE);
                leftStatusText.setText(text);
                leftAmountText.setText("\u5df2\u9886\u53d6");
                leftAmountText.setVisibility(View.VISIBLE);
            } else {
                // Fallback for 0 and any unknown value: it has its own background and icon, puts
                // the text in the empty view, and hides the status and amount views.
                leftBackground.setBackgroundResource(2131689510);
                leftIcon.setImageResource(2131689628);
                leftEmptyText.setVisibility(View.VISIBLE);
                leftEmptyText.setText(text);
                leftStatusText.setVisibility(View.GONE);
                leftAmountText.setVisibility(View.GONE);
            }
        } else {
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            if (redPacketStatus == 1) {
                // For statuses 1 to 3 the outgoing side uses a different background resource from
                // the inbound side, but the same icons.
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689630);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(text);
                rightAmountText.setText("\u5df2\u88ab\u9886\u5b8c");
                rightAmountText.setVisibility(View.VISIBLE);
            } else if (redPacketStatus == 2) {
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689630);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(text);
                rightAmountText.setText("\u5df2\u8fc7\u671f");
                rightAmountText.setVisibility(View.VISIBLE);
            } else if (redPacketStatus == 3) {
                rightBackground.setBackgroundResource(2131689509);
                rightIcon.setImageResource(2131689629);
                rightEmptyText.setVisibility(View.GONE);
                rightStatusText.setVisibility(View.VISIBLE);
                rightStatusText.setText(text);
                rightAmountText.setText("\u5df2\u9886\u53d6");
                rightAmountText.setVisibility(View.VISIBLE);
            } else {
                // The outgoing fallback background also differs from the inbound one, while the
                // icon and view visibility match the left-side fallback.
                rightBackground.setBackgroundResource(2131689507);
                rightIcon.setImageResource(2131689628);
                rightEmptyText.setVisibility(View.VISIBLE);
                rightEmptyText.setText(text);
                rightStatusText.setVisibility(View.GONE);
                rightAmountText.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
