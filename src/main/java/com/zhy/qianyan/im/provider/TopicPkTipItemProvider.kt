/*
 * Renders topic PK tip messages as centered, portrait-less text rows in the chat list, and
 * supplies their conversation summary. newView inflates the row and stores a ViewHolder in the
 * view's tag. bindView, which must receive a view made by newView, reads that tag back and writes
 * the message's tip into the text view. Both summary overloads return the same tip text, and
 * clicks do nothing.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.TopicPkTipMessage
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = TopicPkTipMessage::class,
    showWarning = false,
    showSummaryWithName = false,
    showPortrait = false,
    showProgress = false,
    centerInHorizontal = true
)
class TopicPkTipItemProvider : IContainerItemProvider.MessageProvider<TopicPkTipMessage>() {
    private var mContext: Context? = null
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_topic_pk_tip_message, null)
        val viewHolder = ViewHolder()
        viewHolder.tvContent = view.findViewById(R.id.tv_content)
        view.tag = viewHolder
        return view
    }

    override fun bindView(
        view: View,
        position: Int,
        data: TopicPkTipMessage,
        uiMessage: UIMessage
    ) {
        // The cast fails on any view not created by newView, since only newView sets this tag.
        val holder = view.tag as ViewHolder
        val ss = holder.tvContent
        ss?.text = data.tip
    }


    override fun getContentSummary(data: TopicPkTipMessage): Spannable {
        return SpannableString(data.tip)
    }

    override fun getContentSummary(context: Context, data: TopicPkTipMessage): Spannable {
        return SpannableString(data.tip)
    }

    override fun onItemClick(
        view: View,
        position: Int,
        data: TopicPkTipMessage,
        uiMessage: UIMessage
    ) {
    }

    /**
     * Holds the TextView found once in newView, so bindView can reuse it without looking it up
     * again.
     */
    class ViewHolder {
        var tvContent: TextView? = null
    }

}
