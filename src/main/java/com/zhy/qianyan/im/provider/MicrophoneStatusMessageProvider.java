/*
 * Shows a centred, portrait-less tip in the chat list whenever a MicrophoneStatusMessage arrives.
 * The tip text comes from MessageHelper, and the same call serves the list item and both
 * conversation summaries. newView caches the single TextView in a ViewHolder that bindView reads
 * back from the view's tag.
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
import com.zhy.qianyan.im.extension.MicrophoneStatusMessage;
import com.zhy.qianyan.im.helper.MessageHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 功能：麦克风状态变更提示消息
 */
@ProviderTag(messageContent = MicrophoneStatusMessage.class,
        showPortrait = false, centerInHorizontal = true,
        showSummaryWithName = false, showProgress = false, showWarning = false
)
public class MicrophoneStatusMessageProvider extends IContainerItemProvider.MessageProvider<MicrophoneStatusMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // The same centred tip layout is shared with the other microphone tip provider, and it
        // must contain a tvContent TextView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_group_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tvContent);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, MicrophoneStatusMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The tip text comes from MessageHelper. The item and both summaries use the same
        // call, so the list and the conversation preview show the same wording.
        String tip = MessageHelper.INSTANCE.getMicrophoneStatusTip(content);
        // The text is replaced on every bind, so a recycled row never shows an earlier tip.
        holder.tvContent.setText(tip);
    }

    @Override
    public Spannable getContentSummary(MicrophoneStatusMessage data) {
        // The summary needs no Context, so this overload produces the same text as the Context
        // version.
        String tip = MessageHelper.INSTANCE.getMicrophoneStatusTip(data);
        return new SpannableString(tip);
    }

    @Override
    public Spannable getContentSummary(Context context, MicrophoneStatusMessage data) {
        String tip = MessageHelper.INSTANCE.getMicrophoneStatusTip(data);
        return new SpannableString(tip);
    }

    @Override
    public void onItemClick(View view, int position, MicrophoneStatusMessage data, UIMessage message) {

    }

    /**
     * Holds only the tip's TextView, found once in newView.
     */
    static class ViewHolder {
        TextView tvContent;
    }
}
