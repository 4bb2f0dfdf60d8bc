/*
 * Shows a centred, portrait-less tip in the chat list whenever a RemoveMicrophoneMessage arrives.
 * newView inflates the shared tip layout and caches its TextView in a ViewHolder, and bindView
 * fills that view with text from MessageHelper. Both summary overloads call the same helper, so
 * the text does not depend on the Context.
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
import com.zhy.qianyan.im.extension.RemoveMicrophoneMessage;
import com.zhy.qianyan.im.helper.MessageHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 功能：移除麦克风提示消息
 */
@ProviderTag(messageContent = RemoveMicrophoneMessage.class,
        showPortrait = false, centerInHorizontal = true,
        showSummaryWithName = false, showProgress = false, showWarning = false
)
public class RemoveMicMessageProvider extends IContainerItemProvider.MessageProvider<RemoveMicrophoneMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is shared with the microphone-status tip and must include a tvContent
        // TextView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_group_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tvContent);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RemoveMicrophoneMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The item and both summaries share one MessageHelper call, so the bubble and the
        // preview text match.
        String tip = MessageHelper.INSTANCE.getRemoveMicTip(content);
        // Setting the text on every bind overwrites whatever tip a recycled row still showed.
        holder.tvContent.setText(tip);
    }

    @Override
    public Spannable getContentSummary(RemoveMicrophoneMessage data) {
        // No Context is needed, so both summary overloads return identical text.
        String tip = MessageHelper.INSTANCE.getRemoveMicTip(data);
        return new SpannableString(tip);
    }

    @Override
    public Spannable getContentSummary(Context context, RemoveMicrophoneMessage data) {
        String tip = MessageHelper.INSTANCE.getRemoveMicTip(data);
        return new SpannableString(tip);
    }

    @Override
    public void onItemClick(View view, int position, RemoveMicrophoneMessage data, UIMessage message) {

    }

    /**
     * Caches the one TextView so bindView skips a findViewById call on every bind.
     */
    static class ViewHolder {
        TextView tvContent;
    }
}
