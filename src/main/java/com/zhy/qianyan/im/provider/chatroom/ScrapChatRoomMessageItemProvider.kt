/*
 * Renders a chat-room message that carries a QYScrapMessage attachment as a title-and-image card,
 * on the right for sent messages and on the left for received ones, and opens ScrapDetailActivity
 * when tapped. inflateContentView binds both sides' views from the current holder and shows one of
 * them. onItemClick logs the message uuid, records an analytics event, then builds an explicit
 * Intent with the attachment's bookId and imageUrl plus a fixed extra.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.QYScrapMessage
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

//手账分享
class ScrapChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    private val TAG by lazy { javaClass.simpleName }

    /**
     * These are reassigned in each inflateContentView call, so they track the holder currently
     * being bound.
     */
    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView

    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    override val itemViewType: Int get() = CustomAttachmentType.ScrapMessage.value

    override fun isShowBubble(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_scrap

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)

        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        // The cast throws ClassCastException if the attachment is not a QYScrapMessage.
        val messageContent: QYScrapMessage = message.attachment as QYScrapMessage
        // Each branch sets both containers so that recycled rows do not keep the previous
        // message's side.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            tvRight.text = messageContent.title
            // Unlike the invitation and topic cards, the image is loaded even when imageUrl is
            // empty, and the image view's visibility is never changed here.
            GlideImageLoader.loadImage(ivRight, messageContent.imageUrl, true)
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            tvLeft.text = messageContent.title
            GlideImageLoader.loadImage(ivLeft, messageContent.imageUrl, true)
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "点击进入手账详情:${data.uuid}")
        val messageContent: QYScrapMessage = data.attachment as QYScrapMessage
        MobClickAgentUtil.onEvent(context, "588", "进入手帐详情")
        // Extras are matched by these exact string keys on the receiving side. "object2" is always
        // sent as the Int 1.
        val intent: Intent = Intent(context, ScrapDetailActivity::class.java)
        intent.putExtra("book_id", messageContent.bookId)
        intent.putExtra("Scrap_img", messageContent.imageUrl)
        intent.putExtra("object2", 1)
        context.startActivity(intent)
    }

}
