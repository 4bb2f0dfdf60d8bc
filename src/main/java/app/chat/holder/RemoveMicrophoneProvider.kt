/*
 * Renders a system line saying a user was removed from the microphone. It words the text
 * differently when that user is the current session user.
 */
package app.chat.holder

import android.widget.TextView
import app.chat.Session
import app.chat.attachment.RemoveMicrophoneMessage
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class RemoveMicrophoneProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9920
    }

    override fun getContentLayoutId(): Int {
        return 2131493163
    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun showAvatar(): Boolean {
        return false
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val dataTv = helper.getView<TextView>(R.id.data)
        val attachment = item.attachment as RemoveMicrophoneMessage

        // Because the elvis operator binds tighter than ==, a missing Session.userInfo compares
        // against 0. A message whose userId is 0 then reads as if the current user was removed.
        // Otherwise userName is put in front of the shared phrase.
        val content = if (attachment.userId == Session.userInfo?.userId ?: 0){
            "你已被下麦"
        } else{
            "${attachment.userName}已被下麦"
        }

        dataTv.text = content
    }
}
