/*
 * Renders a chat-room message whose attachment is an InvitationMessage as a card on the sender's
 * or receiver's side, and opens the linked detail screen on tap. inflateContentView looks up both
 * side containers from the current holder, then shows one of them according to isReceivedMessage
 * and fills its text and optional image. onItemClick reads the same attachment type from the
 * tapped message, logs it as JSON, records an analytics event and passes its invitationId to
 * ActionUtil.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.InvitationMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class InvitationChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    /**
     * Computed once, on first use, from the runtime class name and used as the log tag.
     */
    private val TAG by lazy { javaClass.simpleName }

    /**
     * These are reassigned on every inflateContentView call, so they always refer to the views of
     * the holder being bound.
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

        // The cast throws ClassCastException for any other attachment type. The local name shadows
        // the inherited message property from here on.
        val message: InvitationMessage = message.attachment as InvitationMessage
        // Each branch sets both containers so that a recycled row never keeps the other side's
        // visibility.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            tvRight.text = message.content
            // isEmpty is true for both null and "", so either case hides the image view instead of
            // loading it.
            if (TextUtils.isEmpty(message.imageUrl)) {
                ivRight.visibility = View.GONE
            } else {
                ivRight.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivRight, message.imageUrl)
            }
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            tvLeft.text = message.content
            if (TextUtils.isEmpty(message.imageUrl)) {
                ivLeft.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivLeft, message.imageUrl)
            }
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        val message: InvitationMessage = data.attachment as InvitationMessage
        LogUtil.d(TAG, "点击进入帖子详情:${JSONObject.toJSON(message)}")
        MobClickAgentUtil.onEvent(context, "588", "进入帖子详情")
        ActionUtil.stepInvitationDetail(context, message.invitationId)
    }


}
