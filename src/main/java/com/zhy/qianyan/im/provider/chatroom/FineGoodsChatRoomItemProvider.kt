/*
 * Renders a chat room goods message as a card with a title and an image, and opens the shop detail
 * page on tap. inflateContentView assigns the six lateinit view fields, but it then changes the
 * row only through the holder's id-based setters. Received messages fill the left card and sent
 * messages fill the right one.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.FineGoodsMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * des 聊天室好物
 */
class FineGoodsChatRoomItemProvider : ChatRoomMessageBaseItemProvider() {
    private val TAG by lazy { javaClass.simpleName }


    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    override val itemViewType: Int get() {
        return CustomAttachmentType.FineGoods.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_fine_goods
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * The fields assigned below are not read again in this class; binding goes through holder ids
     * instead.
     */
    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)
        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        // Precondition: the attachment must be a FineGoodsMessage, otherwise the cast throws
        // ClassCastException.
        val attachment = message.attachment as FineGoodsMessage

        // Both containers are set in either branch. setGone(id, true) removes one container from
        // layout, and setVisible(id, true) shows the other, so a reused row cannot keep the wrong
        // side visible.
        if (isReceivedMessage) {
            holder.setGone(R.id.clRight, true)
            holder.setVisible(R.id.clLeft, true)
            holder.setText(R.id.tvLeft, attachment.title)
            // The image is loaded without an empty check on imageUrl, unlike the diary provider.
            GlideImageLoader.loadImage(holder.getView(R.id.ivLeft),attachment.imageUrl,true)
        }else{
            holder.setVisible(R.id.clRight, true)
            holder.setGone(R.id.clLeft, true)
            holder.setText(R.id.tvRight, attachment.title)
            GlideImageLoader.loadImage(holder.getView(R.id.ivRight),attachment.imageUrl,true)
        }

    }

    /**
     * Logs the whole message as JSON, then opens the shop page with the attachment's id, shopId
     * and title.
     */
    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG,"点击打开好物:${JSONObject.toJSON(data)}")
        val attachment = data.attachment as FineGoodsMessage
        ActionUtil.startShopDetailPage(context,attachment.id,attachment.shopId,attachment.title)
    }
}
