/*
 * Shows image messages without a bubble, using the thumbnail handling of
 * MessageThumbBaseItemProvider. A tap logs the message and then opens one of two viewers, chosen
 * by the attachment's file extension.
 */
package com.zhy.qianyan.im.provider

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity
import com.zhy.qianyan.utils.ImageUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.view.photoview.PhotoDetailActivity

class ImageMessageItemProvider : MessageThumbBaseItemProvider() {
    /**
     * Lazy, so the class name is read once, on the first log call.
     */
    private val TAG by lazy { javaClass.simpleName }
    private val contentLayoutId = R.layout.im_item_msg_image

    override fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    override val itemViewType = MsgTypeEnum.image.value

    override fun isShowBubble(): Boolean = false

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        // Serializes the whole message with fastjson only for this debug log.
        LogUtil.d(TAG, "点击查看图片:${JSONObject.toJSON(data)}")
        val attachment = data.attachment as ImageAttachment
        // GIFs open the emoticon preview, which gets the remote url and local path. All other
        // images open the picture viewer, which gets its local file or else its url.
        if (ImageUtil.isGif(attachment.extension)) {
            val intent = Intent(context, PreviewEmoticonActivity::class.java)
            intent.putExtra("url", attachment.url)
            intent.putExtra("source_id", attachment.path)
            // The emoticon preview gets eid 0 for every GIF opened from chat.
            intent.putExtra("eid", 0)
            context.startActivity(intent)
        } else {
            // A local path of null falls back to the url, but an empty path does not. The list
            // holds one image and index 0 selects it.
            PhotoDetailActivity.start(context, listOf(attachment.path ?: attachment.url), 0, true)
        }
    }
}
