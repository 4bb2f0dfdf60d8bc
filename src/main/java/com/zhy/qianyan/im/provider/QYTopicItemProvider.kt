/*
 * Shows a topic-type chat message as a row with a title and an optional image, and opens the
 * topic's detail screen when the row is tapped. newView inflates the row once and stores its child
 * views in a ViewHolder on the view's tag, and bindView reads that tag back to fill the row for
 * each message. The message direction picks which side is shown, and an empty image URL hides that
 * side's image. The tap logs an analytics event and then hands the topic id to
 * ActionUtil.stepTopicDetail.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.QYTopicMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * Registers this provider for QYTopicMessage content, with the kit's progress and warning
 * indicators turned off.
 */
@ProviderTag(messageContent = QYTopicMessage::class, showProgress = false, showWarning = false)
class QYTopicItemProvider : IContainerItemProvider.MessageProvider<QYTopicMessage>() {

    /**
     * Keeps the views of both sides, because bindView shows one side and hides the other on every
     * bind.
     */
    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var clRight: ConstraintLayout? = null
        internal var ivLeft: RoundCornerImageView? = null
        internal var ivRight: RoundCornerImageView? = null
        internal var tvLeft: TextView? = null
        internal var tvRight: TextView? = null
    }

    private var mContext: Context? = null

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.im_topic_message_item, null)
        val holder = ViewHolder()
        holder.clRight = view.findViewById(R.id.clRight)
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.tvRight = view.findViewById(R.id.tvRight)
        holder.clLeft = view.findViewById(R.id.clLeft)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        holder.tvLeft = view.findViewById(R.id.tvLeft)
        view.tag = holder
        return view
    }

    override fun bindView(view: View, position: Int, message: QYTopicMessage, uiMessage: UIMessage) {
        // This cast only works on views made by newView above, because no other code shown sets
        // this tag.
        val holder: ViewHolder = view.tag as ViewHolder
        // Sent messages use the right branch and received ones the left; both visibilities are set
        // every time because a recycled row may have shown the other side.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) { //消息方向，自己发送的
            holder.clRight?.visibility=View.VISIBLE
            holder.clLeft?.visibility=View.GONE
            holder.tvRight?.text = message.title
            // TextUtils.isEmpty treats both null and "" as empty, so a topic without an image
            // hides the image view instead of leaving a blank slot.
            if (TextUtils.isEmpty(message.imageUrl)) {
                holder.ivRight?.visibility = View.GONE
            } else {
                // Visibility is set back to VISIBLE here because a recycled row may have hidden
                // this view for an earlier topic that had no image.
                holder.ivRight?.visibility = View.VISIBLE
                GlideImageLoader.create(holder.ivRight).loadImageNoPlaceholder(message.imageUrl)
            }
        } else {
            holder.clRight?.visibility=View.GONE
            holder.clLeft?.visibility=View.VISIBLE
            holder.tvLeft?.text = message.title
            if (TextUtils.isEmpty(message.imageUrl)) {
                holder.ivLeft?.visibility = View.GONE
            } else {
                holder.ivLeft?.visibility = View.VISIBLE
                GlideImageLoader.create(holder.ivLeft).loadImageNoPlaceholder(message.imageUrl)
            }
        }
    }

    /**
     * Neither overload reads the message, so every topic message gets the same preview label.
     */
    override fun getContentSummary(context: Context?, message: QYTopicMessage): Spannable {
        return SpannableString("[浅言-话题]")
    }

    override fun getContentSummary(message: QYTopicMessage): Spannable {
        return SpannableString("[浅言-话题]")
    }

    override fun onItemClick(view: View, position: Int, message: QYTopicMessage, uiMessage: UIMessage) {
        val context = view.context
        // When the view has no context, the tap does nothing, and no analytics event is sent.
        if (context != null) {
            MobClickAgentUtil.onEvent(
                context,
                "590",
                "进入话题详情"
            )
            // Navigation is left to ActionUtil, which gets only the topic id. The title and image
            // are not passed on.
            ActionUtil.stepTopicDetail(context, message.topicId)
        }
    }
}
