/*
 * Renders a topic PK tip as a system-style chat item that shows the tip text from its
 * TopicPkTipMessage attachment. The tip provider uses view type 9922, next to the PK card's 9921.
 */
package app.chat.holder

import android.widget.TextView
import androidx.annotation.LayoutRes
import app.chat.attachment.TopicPkTipMessage
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class TopicPkTipItemProvider() : MessageItemProvider() {

    override fun isSystemItem(): Boolean = true

    override val itemViewType: Int get() = 9922

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.item_topic_pk_tip

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val textView = helper.getView<TextView>(R.id.item_topic_pk_tip_text)
        // The cast throws ClassCastException if a message with another attachment type is routed
        // to this provider.
        val msgAttachment = item.attachment as TopicPkTipMessage
        textView.text = msgAttachment.tip
    }

}
