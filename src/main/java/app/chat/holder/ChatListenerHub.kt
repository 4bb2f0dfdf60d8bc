/*
 * Shows a club's new-title notice as a centred system row without an avatar, in the notification
 * layout. A tap routes to the club's titles page with the group id and whether the signed-in user
 * owns the club.
 */
package app.chat.holder

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cache.ClubCache
import app.chat.attachment.ClubNewTitleMessage
import app.chat.provider.MessageItemProvider
import app.signing.RequestSigner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

/**
 * A club's new-title notice: its text in the middle, with no avatar; a tap opens the club's
 * titles, which only the club's owner may edit.
 */
class ChatListenerHub(val activity: FragmentActivity) : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9934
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
        helper.getView<TextView>(R.id.data).text = (data.attachment as ClubNewTitleMessage).content
    }

    override fun onContentClick(helper: BaseViewHolder, data: IMMessage) {
        val owner = ClubCache.getTeamInfo(data.sessionId)?.ownerId
        // is_owner is true only when the cached team has an owner id equal to the signed-in user's
        // id as text. With no account the id 0 is compared, and with no cached team it is false.
        DRouter.build("qianyan://app/app/club_title")
            .putExtra("group_id", ClubCache.toClubId(data.sessionId))
            .putExtra("is_owner", owner != null && owner == (RequestSigner.currentAccount?.userId ?: 0).toString())
            .start(activity)
    }
}
