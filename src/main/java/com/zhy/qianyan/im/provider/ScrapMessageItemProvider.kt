/*
 * Renders a custom scrap message as a card with a title and an image, with no chat bubble. Binding
 * fills one of two mirrored layouts, the right one for messages this user sent and the left one
 * for received messages, and hides the other. Tapping the item records an analytics event and
 * opens ScrapDetailActivity with the scrap's book id and image URL.
 */
package com.zhy.qianyan.im.provider

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.QYScrapMessage
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ScrapMessageItemProvider : MessageBaseItemProvider() {

    /**
     * Lazy, so the class name is looked up only when the first log line is written.
     */
    private val TAG by lazy { javaClass.simpleName }

    /**
     * These view references are reassigned on every bind, so they always point at the views of the
     * holder currently being bound.
     */
    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    override fun isShowBubble() = false

    override fun getContentLayoutId() = R.layout.im_item_msg_scrap

    override val itemViewType = CustomAttachmentType.ScrapMessage.value

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)
        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        val qyScrapMessage = message.attachment as QYScrapMessage
        // Both branches set both visibilities because a recycled holder may still show the other
        // side from a previous message.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            tvRight.text = qyScrapMessage.title
            GlideImageLoader.loadImage(ivRight, qyScrapMessage.imageUrl, true)

        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            tvLeft.text = qyScrapMessage.title
            GlideImageLoader.loadImage(ivLeft, qyScrapMessage.imageUrl, true)
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击进入手账详情:${data.uuid}")
        val qyScrapMessage = data.attachment as QYScrapMessage
        MobClickAgentUtil.onEvent(context, "588", "进入手帐详情")
        val intent = Intent(context, ScrapDetailActivity::class.java)
        // The extras come from the tapped message's own attachment, not from whichever views were
        // bound last.
        intent.putExtra("book_id", qyScrapMessage.bookId)
        intent.putExtra("Scrap_img", qyScrapMessage.imageUrl)
        intent.putExtra("object2", 1)
        context.startActivity(intent)
    }
}
