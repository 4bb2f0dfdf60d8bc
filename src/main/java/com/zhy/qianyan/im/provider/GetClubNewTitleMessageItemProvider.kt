/*
 * Renders a custom IM attachment announcing a new club title as a centered chat row without an
 * avatar. It maps the message's session id to a group id and shows the text via
 * showGetClubNewTitle. Tapping it logs an analytics event and opens the club title screen.
 */
package com.zhy.qianyan.im.provider

import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.activity.ClubTitleActivity
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GetClubNewTitleMessage
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.showGetClubNewTitle
import com.zhy.qianyan.utils.MobClickAgentUtil

class GetClubNewTitleMessageItemProvider : MessageBaseItemProvider() {
    override val itemViewType: Int get() =
        CustomAttachmentType.GetClubNewTitleMessage.value

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_get_new_title_message

    override fun inflateContentView() {
        val msg = message.attachment as GetClubNewTitleMessage
        val tid = IMUserAndTeamCache.getGroupIdByTid(message.sessionId)
        val tv = holder.getView<TextView>(R.id.tv_msg_text)
        // extParam is parsed with toInt, so a non-numeric value throws NumberFormatException.
        tv.showGetClubNewTitle(tid, msg.extParam.toInt())
        tv.setOnClickListener {
            MobClickAgentUtil.onEvent(context, "291", "点击-新头衔消息")
            // The group is read at click time. Editing is allowed only when the cached group
            // exists and its creator is the current user, so a missing cache entry opens the
            // screen read-only.
            val t = IMUserAndTeamCache.getGroup(tid)
            val isCanEdit = t != null && t.createUserId == UserInfo.getUserInfo().userId
            ClubTitleActivity.start(context, tid, isCanEdit)
        }
    }

    override fun isShowHeadImage(): Boolean = false

    override fun isMiddleItem(): Boolean = true
}
