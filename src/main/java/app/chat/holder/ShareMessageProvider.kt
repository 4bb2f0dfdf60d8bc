/*
 * Renders a chat message whose attachment is a TopicMessage as a card with no bubble. bindContent
 * shows the owner block for outgoing messages and the other_owner block for incoming ones, then
 * fills that block's title and cover. onContentClick opens TalkDetailActivity for the topic's id.
 */
package app.chat.holder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.attachment.TopicMessage
import app.chat.provider.MessageItemProvider
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity

/**
 * A shared talk: its cover and title, on the sender's side; a tap opens the talk.
 */
class ShareMessageProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9919
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_chat_content_scrap
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        // The attachment must be a TopicMessage; any other type throws ClassCastException here and
        // in onContentClick.
        val attachment = item.attachment as TopicMessage
        val inbound = isInbound(item)
        // Both blocks get a visibility on every bind, since a recycled holder keeps the last one's.
        helper.getView<ConstraintLayout>(R.id.owner).visibility = if (inbound) View.GONE else View.VISIBLE
        helper.getView<ConstraintLayout>(R.id.other_owner).visibility = if (inbound) View.VISIBLE else View.GONE
        // The cover and title views come from the same block made visible above: avatar2 and name2
        // for incoming messages, avatar and name for outgoing ones.
        val cover = helper.getView<ImageView>(if (inbound) R.id.avatar2 else R.id.avatar)
        helper.getView<TextView>(if (inbound) R.id.name2 else R.id.name).text = attachment.title
        // The same logo1 drawable goes in both drawable slots, so a pending load and a failed load
        // look alike.
        ImageLoadHelper.loadImage(
            ImageRequest.Builder(cover.context).data(attachment.imageUrl),
            cover,
            R.drawable.logo1,
            R.drawable.logo1,
            Coil.imageLoader(cover.context)
        )
    }

    override fun onContentClick(helper: BaseViewHolder, item: IMMessage) {
        val attachment = item.attachment as TopicMessage
        // The talk screen gets the attachment's topicId under the "talk_id" extra.
        context.startActivity(Intent(context, TalkDetailActivity::class.java).putExtra("talk_id", attachment.topicId))
    }
}
