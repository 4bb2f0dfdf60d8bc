/*
 * Renders a platform notification message as a centred system line with no avatar. The text is an
 * HTML string that TipsTextFormatter builds from the session and sender, then turned into styled
 * text.
 */
package app.chat.holder

import android.text.Html
import android.widget.TextView
import app.chat.message.TipsTextFormatter
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class NotificationMessageProvider : MessageItemProvider() {

    /**
     * The view type comes from the SDK's notification message type rather than a fixed custom
     * number.
     */
    override val itemViewType: Int get() {
        return MsgTypeEnum.notification.value
    }

    override fun getContentLayoutId(): Int {
        return 2131493163
    }

    override fun isSystemItem(): Boolean {
        return true
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val dataTv = helper.getView<TextView>(R.id.data)
        // The formatter gets the session id, session type, sender account, raw attachment and a
        // true flag. Html.fromHtml turns its HTML output into spans for the TextView.
        dataTv.text =
            Html.fromHtml(TipsTextFormatter.format(item.sessionId, item.sessionType, item.fromAccount, item.attachment
                ,true))
    }

    override fun showAvatar(): Boolean {
        return false
    }
}
