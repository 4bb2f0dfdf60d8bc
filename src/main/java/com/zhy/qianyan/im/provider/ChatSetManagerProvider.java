package com.zhy.qianyan.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.im.bean.ChatSetManagerMessage;
import com.zhy.qianyan.im.util.GroupChatTipManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows manager-setting notices as centred tips without a portrait, warning or progress indicator.
 * Their summaries leave out the sender's name.
 */
@ProviderTag(messageContent = ChatSetManagerMessage.class,
        showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showWarning = false, showProgress = false)
public class ChatSetManagerProvider extends IContainerItemProvider.MessageProvider<ChatSetManagerMessage> {

    /**
     * Each item is one text view inside the inflated layout. Its text comes from
     * GroupChatTipManager, and the same text is used for the chat item and for both summary
     * methods.
     */
    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_custom_group_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_content);
        // Caches the holder on the view so that bindView can reuse the text view without looking
        // it up again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, ChatSetManagerMessage content, UIMessage message) {
        // Expects a view made by newView, since the cast relies on the tag set there.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvContent.setText(GroupChatTipManager.getInstance().getSetManagerTip(content));
    }

    @Override
    public Spannable getContentSummary(ChatSetManagerMessage data) {
        return new SpannableString(GroupChatTipManager.getInstance().getSetManagerTip(data));
    }

    /**
     * Same text as the overload without a context. The context is not used.
     */
    @Override
    public Spannable getContentSummary(Context ctx, ChatSetManagerMessage data) {
        return new SpannableString(GroupChatTipManager.getInstance().getSetManagerTip(data));
    }

    /**
     * Clicking the tip does nothing.
     */
    @Override
    public void onItemClick(View view, int i, ChatSetManagerMessage o, UIMessage uiMessage) {

    }

    static class ViewHolder {
        TextView tvContent;
    }
}
