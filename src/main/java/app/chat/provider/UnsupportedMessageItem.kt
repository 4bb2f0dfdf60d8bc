/*
 * Shows a chat message as a fixed placeholder notice inside the text-message layout, reports the
 * constant 9900 as its item view type and colors the notice by message direction.
 */
package app.chat.provider

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.lib.nim.R

class UnsupportedMessageItem :
    MessageItemProvider() {
    // Item type used for messages of an unknown attachment type
    override val itemViewType: Int get() {
        return 9900
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_msg_text
    }

    public override fun bindContent(helper: BaseViewHolder, data: IMMessage) {
        val textView = helper.getView<TextView>(R.id.tvContent)
        textView.text = "[当前版本暂不支持查看此消息]"
        // Inbound messages get the receive color; every other message gets the send color.
        if (isInbound(data)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.im_receive_msg_text_color))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.im_send_msg_text_color))
        }
    }
}
