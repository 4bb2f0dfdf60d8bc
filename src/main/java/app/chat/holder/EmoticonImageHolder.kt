/*
 * Renders image messages through the inherited image binding with the bubble turned off, and sends
 * a tap to one of two preview screens. GIF attachments open the emoticon preview with their url
 * and local path; every other image opens the picture preview with the whole message.
 */
package app.chat.holder

import android.text.TextUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import java.util.Locale

class EmoticonImageHolder : ImageMessageHolder() {
    /**
     * Registers under the same view-type value as plain image messages.
     */
    private val viewType = MsgTypeEnum.image.value
    private val layoutRes = R.layout.chat_emoticon_image_holder


    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        val attachment = data.attachment as ImageAttachment
        val extension: String = attachment.extension
        val isGIF: Boolean
        // The extension match ignores case, so "GIF" and "gif" both count; an empty extension
        // counts as non-GIF.
        isGIF = if (!TextUtils.isEmpty(extension)) {
            extension.lowercase(Locale.ROOT).equals("gif")
        } else {
            false
        }

        if (isGIF) {
            DRouter.build("qianyan://app/app/preview_emoticon")
                .putExtra("url", attachment.url)
                .putExtra("source_id", attachment.path)
                .putExtra("eid", 0)
                .start(null, null)
        } else {
            DRouter.build("qianyan://app/app/preview_picture")
                .putExtra("message", data)
                .start(null, null)
        }
    }


}
