/*
 * Shows a post-review invitation card and opens that post's detail page on tap. Each bind looks up
 * the views for both sides from the holder. It shows the left card for received messages and the
 * right card for sent ones, and hides the other card. Each card gets the attachment's text and an
 * optional image loaded with Glide. A tap reports an analytics event and then opens the post by
 * its invitationId.
 */
package com.zhy.qianyan.im.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.InvitationMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * 帖子邀评
 */
class InvitationMessageItemProvider : MessageBaseItemProvider() {
    private val TAG by lazy { javaClass.simpleName }

    /**
     * These view fields are reassigned on every bind, so they always point at the row bound most
     * recently. Reading them before the first inflateContentView call throws.
     */
    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView

    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    override val itemViewType: Int get() = CustomAttachmentType.InvitationMessage.value

    override fun isShowBubble(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_invitation

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)

        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        message.let {
            val attachment = it.attachment as InvitationMessage
            // Both sides set visibility explicitly because holders are reused, so a card shown for
            // an earlier message must be hidden again.
            if (isReceivedMessage) {
                clRight.visibility = View.GONE
                clLeft.visibility = View.VISIBLE
                tvLeft.text = attachment.content
                // TextUtils.isEmpty treats null and "" the same, so either one hides the image
                // view instead of loading nothing into it.
                if (TextUtils.isEmpty(attachment.imageUrl)) {
                    ivLeft.visibility = View.GONE
                } else {
                    ivLeft.visibility = View.VISIBLE
                    GlideImageLoader.loadImage(ivLeft, attachment.imageUrl)
                }
            } else {
                clRight.visibility = View.VISIBLE
                clLeft.visibility = View.GONE
                tvRight.text = attachment.content
                if (TextUtils.isEmpty(attachment.imageUrl)) {
                    ivRight.visibility = View.GONE
                } else {
                    ivRight.visibility = View.VISIBLE
                    GlideImageLoader.loadImage(ivRight, attachment.imageUrl)
                }
            }
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        data.let {
            val attachment = it.attachment as InvitationMessage
            // The attachment is read from the tapped data and not from the message field, which
            // may belong to a different bound row.
            LogUtil.d(TAG, "点击进入帖子详情:${JSONObject.toJSON(attachment)}")
            // The analytics event is sent before the detail page opens.
            MobClickAgentUtil.onEvent(context, "588", "进入帖子详情")
            ActionUtil.stepInvitationDetail(context, attachment.invitationId)
        }
    }
}
