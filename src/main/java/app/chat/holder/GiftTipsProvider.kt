/*
 * Binds plain text messages (NIM's text type) into a bubble, turning emoticon codes into images
 * through MoonUtil and colouring the text by whether the message was received or sent.
 */
package app.chat.holder

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.module.input.emoji.MoonUtil

/**
 * Text messages: the text in the sender's bubble, its emoji drawn, in the colour of its side.
 */
class GiftTipsProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return MsgTypeEnum.text.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_msg_text
    }

    override fun bindContent(helper: BaseViewHolder, data: IMMessage) {
        val textView = helper.getView<TextView>(R.id.tvContent)
        textView.text = MoonUtil.replaceEmoticons(null, context, data.content, 0)
        // Received messages get the receive colour and every other message the send colour; both
        // branches set it, so a recycled row never keeps the previous colour.
        if (isInbound(data)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.im_receive_msg_text_color))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.im_send_msg_text_color))
        }
    }
}
