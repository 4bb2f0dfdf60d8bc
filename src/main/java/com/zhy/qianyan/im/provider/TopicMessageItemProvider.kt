/*
 * Draws a shared-topic chat message as a card with the topic title and an optional image, and
 * opens that topic when tapped. The layout holds a right-side card for messages sent from this
 * side and a left-side card for received ones. inflateContentView looks up both cards' views,
 * reads the QYTopicMessage attachment, shows one card and hides the other, then fills it.
 * onItemClick logs an analytics event and navigates by the attachment's topicId, and isShowBubble
 * returns false.
 */
package com.zhy.qianyan.im.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.QYTopicMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * 话题分享消息
 */
class TopicMessageItemProvider: MessageBaseItemProvider() {
    override val itemViewType get() = CustomAttachmentType.TopicMessage.value
    override fun getContentLayoutId() = R.layout.im_item_msg_topic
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
        // The attachment must be a QYTopicMessage. A null message or attachment makes this
        // non-null cast throw, because `as` does not pass null through.
        val msg = message?.attachment as QYTopicMessage
        // Both containers' visibility is set on every bind, so a reused row never keeps the other
        // side's card visible.
        if(!isReceivedMessage){
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            tvRight.text = msg.title
            // TextUtils.isEmpty is true for both null and "", so either case hides the image
            // instead of loading nothing into it.
            if(TextUtils.isEmpty(msg.imageUrl)){
                ivRight.visibility = View.GONE
            }else{
                ivRight.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivRight,msg.imageUrl)
            }

        }else{
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            tvLeft.text = msg.title
            if(TextUtils.isEmpty(msg.imageUrl)){
                ivLeft.visibility = View.GONE
            }else{
                ivLeft.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivLeft,msg.imageUrl)
            }
        }
    }

    /**
     * The attachment is read from the clicked `data` here, not from the provider's `message`
     * field.
     */
    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        val msg = data.attachment as QYTopicMessage
        MobClickAgentUtil.onEvent(context,"590","点击话题分享消息")
        ActionUtil.stepTopicDetail(context,msg.topicId)
    }
    override fun isShowBubble() = false

}
