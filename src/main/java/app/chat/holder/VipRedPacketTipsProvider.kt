/*
 * Renders a system tip line for an opened VIP red packet, picking one of the attachment's texts by
 * session type and by who sent the packet.
 */
package app.chat.holder

import android.widget.TextView
import app.chat.attachment.OpenVipRedMessage
import app.chat.provider.MessageItemProvider
import app.chat.Session
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class VipRedPacketTipsProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9924
    }

    override fun getContentLayoutId(): Int {
        return 2131493162
    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val dataTv = helper.getView<TextView>(R.id.data)
        val attachment = item.attachment as OpenVipRedMessage
        // In one-to-one chats the sender sees sendContent and the receiver sees openContent. Every
        // other session type shows content. The elvis operator binds tighter than ==, so a missing
        // session user compares as 0.
        val content = if (item.sessionType == SessionTypeEnum.P2P) {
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
