/*
 * Renders a chat message carrying a shared diary and opens that diary when the row is tapped. The
 * base provider supplies holder, message, context and isReceivedMessage. inflateContentView fills
 * the left half of the content layout for received messages and the right half for sent ones.
 * onItemClick reads the tapped message itself. Both methods cast the attachment to QYDiaryMessage,
 * so messages routed here must carry that type.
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
import com.zhy.qianyan.im.extension.QYDiaryMessage
import com.zhy.qianyan.im.helper.formatAit
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

//自定义的item
class DiaryMessageItemProvider : MessageBaseItemProvider() {
    private val TAG: String by lazy {
        javaClass.simpleName
    }

    /**
     * The view type is the diary attachment type's value, which ties this provider to that kind of
     * message.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.DiaryMessage.value
    }

    /**
     * These are reassigned from the current holder on every inflateContentView call, so they refer
     * to the row bound last and are uninitialized before the first bind.
     */
    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_diary
    }

    /**
     * Returning false tells the base provider not to wrap this content in a bubble.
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

        val attachment = message.attachment as QYDiaryMessage
        // Both halves get their visibility set on every bind because rows are recycled: a row last
        // used for a sent message would otherwise keep showing its right half.
        if (isReceivedMessage) {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            tvLeft.text = attachment.content.formatAit()
            // An empty or null imageUrl hides the image so only the text shows; the visibility is
            // reset either way so a recycled row never keeps an old image slot.
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                ivLeft.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivLeft, attachment.imageUrl)
            }
        } else {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            tvRight.text = attachment.content.formatAit()
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                ivRight.visibility = View.GONE
            } else {
                ivRight.visibility = View.VISIBLE
                GlideImageLoader.loadImage(ivRight, attachment.imageUrl)
            }
        }
    }


    /**
     * Works from the clicked message passed in rather than the last-bound one, so the diaryId
     * opened always matches the tapped row.
     */
    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        val attachment = data.attachment as QYDiaryMessage
        LogUtil.d(TAG, "点击进入浅记详情:" + JSONObject.toJSON(attachment))
        MobClickAgentUtil.onEvent(context, "588", "点击浅记分享消息")
        ActionUtil.stepDiaryDetail(context, attachment.diaryId)
    }
}
