/*
 * Renders a chat room message whose attachment is a QYDiaryMessage as a diary card, and opens that
 * diary's detail page when tapped. inflateContentView looks up six views from the holder. It then
 * shows only the right-hand card for messages this user sent, or only the left-hand card for
 * received ones. In that card it fills the text through formatAit and shows or hides the image
 * depending on imageUrl. The lateinit view fields are reassigned on every call, so they always
 * refer to the row bound most recently.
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
import com.zhy.qianyan.im.extension.QYDiaryMessage
import com.zhy.qianyan.im.helper.formatAit
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * des 自定义消息 ，发送日记
 */
class DiaryChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    private val TAG by lazy { javaClass.simpleName }

    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    /**
     * The view type is the DiaryMessage custom attachment value, which pairs this provider with
     * the QYDiaryMessage attachment it casts to below.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.DiaryMessage.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_diary
    }

    /**
     * Returns false, so this row is drawn without a bubble; the clRight and clLeft containers form
     * the visible card.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)
        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        // Precondition: the attachment must be a QYDiaryMessage, otherwise this cast throws
        // ClassCastException.
        val attachment = message.attachment as QYDiaryMessage

        // Each branch sets the visibility of both containers and of its image, so a reused holder
        // cannot keep the other side or a stale image visible.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            tvRight.text = attachment.content.formatAit()
            // TextUtils.isEmpty treats null and "" the same, so either one hides the image instead
            // of starting a load.
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                ivRight.visibility = View.GONE
            } else {
                ivRight.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivRight,attachment.imageUrl)
            }

        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            tvLeft.text = attachment.content.formatAit()
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                ivLeft.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivLeft,attachment.imageUrl)
            }

        }
    }

    /**
     * Reads the attachment from the clicked data rather than from the view fields, which may
     * belong to another row. It logs the attachment as JSON, records an analytics event and opens
     * the diary detail for diaryId.
     */
    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        val attachment = data.attachment as QYDiaryMessage
        LogUtil.d(TAG, "点击进入浅记详情:${JSONObject.toJSON(attachment)}")
        MobClickAgentUtil.onEvent(context, "588", "点击浅记分享消息")
        ActionUtil.stepDiaryDetail(context, attachment.diaryId)
    }
}
