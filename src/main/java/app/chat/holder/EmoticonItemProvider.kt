/*
 * Shows emoticon chat messages as a bare image with no bubble, and loads the attachment's icon
 * with a default emoticon used while loading and on error. A tap opens a preview route with the
 * icon, source id and emoticon id. A long press builds a menu from the message direction and the
 * sticker's owner, then passes the chosen entry to EmoticonMenuCallback, which reaches back
 * through the activity and viewModel fields. Each handler casts the attachment to EmoticonMessage,
 * so only messages with that attachment type may reach this provider.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import app.chat.attachment.EmoticonMessage
import app.chat.custom.AttachmentType
import app.chat.provider.MessageItemProvider
import app.chat.sticker.ChatStickerViewModel
import app.dialog2.MessageMenuDialog
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.RequestSigner

class EmoticonItemProvider(
    val activity: FragmentActivity,
    val viewModel: ChatStickerViewModel
) : MessageItemProvider() {

    private val attachmentType = AttachmentType.Unknown

    /**
     * Returned by itemViewType so the list adapter can tell emoticon rows apart from the rows of
     * other providers.
     */
    private val viewType = 9907

    private val contentLayoutId = R.layout.layout_chat_item_emoticon

    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val imageView = holder.getView<ImageView>(R.id.im_message_item_image)
        val inImageView = holder.getView<ImageView>(R.id.im_message_item_image2)

        val  attachment = data.attachment as EmoticonMessage

        // Both visibilities are set on every bind because a recycled holder keeps the state of the
        // message it showed before, so exactly one image view stays visible.
        if (!isInbound(data)) {
            inImageView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.load(attachment.icon) {
                placeholder(R.drawable.im_default_emoticon)
                error(R.drawable.im_default_emoticon)
            }
        } else {
            imageView.visibility = View.GONE
            inImageView.visibility = View.VISIBLE
            inImageView.load(attachment.icon) {
                placeholder(R.drawable.im_default_emoticon)
                error(R.drawable.im_default_emoticon)
            }
        }
    }

    override fun isBubbleEnabled(): Boolean {
        return false;
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        val attachment = data.attachment as EmoticonMessage

        DRouter.build("qianyan://app/app/preview_emoticon")
            .putExtra("url", attachment.icon)
            .putExtra("source_id", attachment.sourceId)
            .putExtra("eid", attachment.eid)
            .start(null, null)
    }

    override fun onContentLongClick(holder: BaseViewHolder, data: IMMessage): Boolean {
        val attachment = data.attachment as EmoticonMessage

        // With no signed-in account the id falls back to 0, which the sourceId == 0 check below
        // already covers.
        val uId = RequestSigner.currentAccount?.userId ?: 0

        // Outgoing messages also offer revoke, and collect and report appear only when sourceId is
        // not the current user, 0 or -1. For example, an outgoing message with sourceId 42 and
        // current user 7 gives collect, revoke, delete and report, while an inbound message with
        // sourceId 7 gives delete alone.
        val itemList = if (data.direct == MsgDirectionEnum.Out) {
            if (attachment.sourceId == uId || attachment.sourceId == 0 || attachment.sourceId == -1) listOf("撤回", "删除")
            else listOf("收藏", "撤回", "删除","举报")
        } else {
            if (attachment.sourceId == uId || attachment.sourceId == 0 || attachment.sourceId == -1) listOf("删除")
            else listOf("收藏", "删除","举报")
        }

        MessageMenuDialog(
            context = context,
            menuItems = itemList,
            callback = EmoticonMenuCallback(
                itemProvider = this,
                emoticon = attachment,
                message = data
            )
        ).show()
        // Returning true consumes the long press.
        return true
    }
}
