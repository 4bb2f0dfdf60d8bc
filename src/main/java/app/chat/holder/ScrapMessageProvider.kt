/*
 * Shows a scrapbook share card in chat and opens the scrapbook when it is tapped. bindContent
 * picks the outbound or inbound half of one layout with isInbound and fills its title and image,
 * with the logo as fallback. onContentClick routes by bookId from the attachment whichever half
 * was shown.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.attachment.ScrapMessage
import app.chat.provider.MessageItemProvider
import app.ui.adapter2.ImageLoadHelper
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class ScrapMessageProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9918
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_chat_content_scrap
    }

    /**
     * The card is drawn without the usual chat bubble.
     */
    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val owner = helper.getView<ConstraintLayout>(R.id.owner)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val nameTv = helper.getView<TextView>(R.id.name)
        val otherOwner = helper.getView<ConstraintLayout>(R.id.other_owner)
        val avatar2 = helper.getView<ImageView>(R.id.avatar2)
        val nameTv2 = helper.getView<TextView>(R.id.name2)

        // The cast throws when the attachment is null or not a ScrapMessage.
        val attachment = item.attachment as ScrapMessage
        val inboundMsgSet = isInbound(item)
        // Both halves live in one layout, and each bind sets both visibilities because a reused
        // holder may still show the other half.
        if (!inboundMsgSet) {
            owner.visibility = View.VISIBLE
            otherOwner.visibility = View.GONE
            nameTv.text = attachment.title
            val loader = Coil.imageLoader(avatar.context)
            // Unlike the diary card, the image view is never hidden. An empty or failed URL falls
            // back to the logo1 drawable given for both slots.
            ImageLoadHelper.loadImage(
                ImageRequest.Builder(avatar.context).data(attachment.imageUrl),
                avatar,
                R.drawable.logo1,
                R.drawable.logo1,
                loader
            )
        } else {
            owner.visibility = View.GONE
            otherOwner.visibility = View.VISIBLE
            nameTv2.text = attachment.title
            val loader = Coil.imageLoader(avatar2.context)
            ImageLoadHelper.loadImage(
                ImageRequest.Builder(avatar2.context).data(attachment.imageUrl),
                avatar2,
                R.drawable.logo1,
                R.drawable.logo1,
                loader
            )
        }
    }

    /**
     * The route receives only book_id. No title or image is sent, so the target page has to load
     * the rest itself.
     */
    override fun onContentClick(helper: BaseViewHolder, item: IMMessage) {
        val attachment = item.attachment as ScrapMessage
        val bookId = attachment.bookId
        DRouter.build("qianyan://app/app/scrap")
            .putExtra("book_id", bookId)
            .start(null, null)
    }
}
