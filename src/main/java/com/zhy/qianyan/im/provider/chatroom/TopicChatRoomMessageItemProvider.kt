/*
 * Renders a chat-room message with a QYTopicMessage attachment as a card showing its title and an
 * optional image, and opens the topic detail on tap. inflateContentView rebinds both side
 * containers from the current holder and makes just one of them visible, based on
 * isReceivedMessage. onItemClick records an analytics event and passes the attachment's topicId to
 * ActionUtil.stepTopicDetail.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.QYTopicMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

//话题分享
class TopicChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    override val itemViewType: Int get() = CustomAttachmentType.TopicMessage.value

    override fun isShowBubble(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_topic

    /**
     * These are reassigned on every inflateContentView call, so they hold the views of whichever
     * holder is being bound.
     */
    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView

    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)

        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        // Any attachment that is not a QYTopicMessage throws ClassCastException here. The local
        // name shadows the inherited message from this point on.
        val message: QYTopicMessage = message.attachment as QYTopicMessage
        // Setting both containers in each branch keeps a recycled row from showing the previous
        // message's side.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            tvRight.text = message.title
            // A null or empty imageUrl hides the image view instead of loading it. The other
            // branch makes the view visible again after reuse.
            if (TextUtils.isEmpty(message.imageUrl)) {
                ivRight.visibility = View.GONE
            } else {
                ivRight.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivRight, message.imageUrl)
            }
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            tvLeft.text = message.title
            if (TextUtils.isEmpty(message.imageUrl)) {
                ivLeft.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivLeft, message.imageUrl)
            }
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        // The attachment is read from the tapped message itself, not from the one last bound in
        // inflateContentView.
        val message: QYTopicMessage = data.attachment as QYTopicMessage
        MobClickAgentUtil.onEvent(context, "590", "点击话题分享消息")
        ActionUtil.stepTopicDetail(context, message.topicId)
    }

}
