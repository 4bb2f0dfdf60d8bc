/*
 * Shows image messages in a chat room list with the thumbnail handling of
 * ChatRoomMessageThumbBaseItemProvider, without a bubble. A tap opens a full view, choosing the
 * screen by the image's file extension. Each tap logs the whole message as JSON before opening
 * anything.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity
import com.zhy.qianyan.utils.ImageUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.view.photoview.PhotoDetailActivity

class ImageChatRoomMessageItemProvider : ChatRoomMessageThumbBaseItemProvider() {

    private val TAG by lazy { javaClass.simpleName }

    private val contentLayoutId: Int = R.layout.im_item_msg_image

    override val itemViewType = MsgTypeEnum.image.value

    override fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    override fun isShowBubble(): Boolean = false

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "[onItemClick]点击查看图片:${JSONObject.toJSON(data)}")
        // Throws ClassCastException if the attachment is not an ImageAttachment; itemViewType ties
        // this provider to MsgTypeEnum.image messages.
        val image = data.attachment as ImageAttachment
        // GIFs open the emoticon preview with the remote URL and local path. Other images open the
        // picture viewer with its local file or else its url.
        if (ImageUtil.isGif(image.extension)) {
            val intent = Intent(context, PreviewEmoticonActivity::class.java)
            intent.putExtra("url", image.getUrl())
            intent.putExtra("source_id", image.getPath())
            intent.putExtra("eid", 0)
            context.startActivity(intent)
        } else {
            // Passes a one-item list and opens it at index 0. The local path is used when it is
            // non-null, so an image already on the device opens without fetching the url.
            PhotoDetailActivity.start(context, listOf(image.path ?: image.url), 0, true)
        }
    }

}
