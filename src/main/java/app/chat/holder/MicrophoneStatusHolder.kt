/*
 * Shows a system notice, without an avatar, saying whether the shout-mic feature was switched on
 * or off. The wording is for a club leader or a group owner, depending on the group id.
 */
package app.chat.holder

import android.widget.TextView
import app.chat.attachment.MicrophoneStatusMessage
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class MicrophoneStatusHolder : MessageItemProvider() {

    private val viewType = 9913
    private val layoutRes = 2131493166


    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val holderTips = holder.getView<TextView>(R.id.holder_holder)

        val message = data.attachment as MicrophoneStatusMessage
        // Group ids starting with "club" get the club wording, and all others get the group
        // wording.
        if (message.groupId.startsWith("club")) {
            // "0" means switched off. Any other value reads as switched on, including null,
            // because "0".equals(null) is false.
            if ( "0" .equals(message.isOpen)) {
                holderTips.text = "社长关闭喊麦功能"
            } else {
                holderTips.text = "社长开启喊麦功能"
            }
        } else {
            if ("0" .equals(message.isOpen)) {
                holderTips.text = "群主关闭喊麦功能"
            } else {
                holderTips.text = "群主开启喊麦功能"
            }
        }

    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun showAvatar(): Boolean {
        return false
    }
}
