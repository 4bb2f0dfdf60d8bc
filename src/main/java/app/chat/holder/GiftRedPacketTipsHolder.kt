/*
 * Renders a gift red packet tips notice as a system row with no avatar, taking its text from
 * TipsTextFormatter.
 */
package app.chat.holder

import android.widget.TextView
import app.chat.attachment.GiftRedPacketTipsMessage
import app.chat.message.TipsTextFormatter
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class GiftRedPacketTipsHolder : MessageItemProvider() {

    private val viewType = 9911
    private val layoutRes = R.layout.holder_gift_chat_red_packet_treceive


    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val holderTips = holder.getView<TextView>(R.id.holder_holder)

        val message = data.attachment as GiftRedPacketTipsMessage

        // All of the wording comes from the formatter; this holder only casts the attachment and
        // assigns the text.
        holderTips.text = TipsTextFormatter.format(message)
    }

    override fun showAvatar(): Boolean {
        return false
    }

    /**
     * Marks the row as a system item rather than a sent or received message.
     */
    override fun isSystemItem(): Boolean {
        return true
    }

}
