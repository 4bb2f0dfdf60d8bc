package app.chat.holder

import android.widget.TextView
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

/**
 * Tip messages, such as the notice left by a revoked message: their text in the middle, with no
 * avatar.
 */
class LinkMessageProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return MsgTypeEnum.tip.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_notification_message
    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun showAvatar(): Boolean {
        return false
    }

    override fun bindContent(helper: BaseViewHolder, data: IMMessage) {
        helper.getView<TextView>(R.id.data).text = data.content
    }
}
