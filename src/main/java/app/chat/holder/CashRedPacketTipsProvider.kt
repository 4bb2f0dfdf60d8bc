/*
 * Renders a system tip line for an opened cash red packet, choosing which of the attachment's
 * texts to show by session type and by who sent the packet.
 */
package app.chat.holder

import android.widget.TextView
import app.chat.attachment.OpenCashRedMessage
import app.chat.provider.MessageItemProvider
import app.chat.Session
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class CashRedPacketTipsProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9939
    }

    override fun getContentLayoutId(): Int {
        return 2131493162
    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val dataTv = helper.getView<TextView>(R.id.data)
        val attachment = item.attachment as OpenCashRedMessage
        // In one-to-one chats the sender sees sendContent and the other side sees openContent.
        // Every other session type shows the shared content.
        val content = if (item.sessionType == SessionTypeEnum.P2P) {
            // The elvis operator binds tighter than ==, so sendUserId is compared to the session
            // user id, or to 0 when no user info is loaded.
            if (attachment.sendUserId == Session.userInfo?.userId ?: 0) {
                attachment.sendContent
            } else {
                attachment.openContent
            }
        } else {
            attachment.content
        }
        dataTv.text = content
    }
}
