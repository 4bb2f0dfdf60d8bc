/*
 * Draws gift red-packet tip messages as a centered line of text with no portrait. The same text
 * from MessageHelper.getGiftRedPacketTip fills both the bubble and the conversation summary.
 */
package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage;
import com.zhy.qianyan.im.helper.MessageHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Description: 礼物红包提示气泡
 */
@ProviderTag(
        centerInHorizontal = true,
        messageContent = GiftRedPacketTipsMessage.class,
        showPortrait = false,
        showProgress = false,
        showSummaryWithName = false,
        showWarning = false)
public class CustomGiftRedPacketTipMessageProvider extends IContainerItemProvider.MessageProvider<GiftRedPacketTipsMessage> {

    /**
     * Stored as the inflated view's tag so bindView can reach the text view without another
     * lookup.
     */
    static class ViewHolder {
        TextView tvContent;
    }

    private Context mContext;
    private String TAG = "CustomGiftRedPacketTipMessageProvider";

    @Override
    public View newView(Context context, ViewGroup parent) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_red_packet_tip_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, GiftRedPacketTipsMessage giftRedPacketTipsMessage, UIMessage uiMessage) {

        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        // The tip text is derived entirely by MessageHelper, so the bubble and both summary
        // overloads always show the same wording.
        String giftTip = MessageHelper.INSTANCE.getGiftRedPacketTip(giftRedPacketTipsMessage);
        viewHolder.tvContent.setText(giftTip);
    }

    @Override
    public Spannable getContentSummary(GiftRedPacketTipsMessage giftRedPacketTipsMessage) {
        String giftTip = MessageHelper.INSTANCE.getGiftRedPacketTip(giftRedPacketTipsMessage);
        return new SpannableString(giftTip);
    }

    @Override
    public Spannable getContentSummary(Context context, GiftRedPacketTipsMessage giftRedPacketTipsMessage) {
        String giftTip = MessageHelper.INSTANCE.getGiftRedPacketTip(giftRedPacketTipsMessage);
        return new SpannableString(giftTip);
    }

    /**
     * Tip lines have no tap behaviour.
     */
    @Override
    public void onItemClick(View v, int position, GiftRedPacketTipsMessage giftRedPacketTipsMessage, UIMessage uiMessage) {

    }
}
