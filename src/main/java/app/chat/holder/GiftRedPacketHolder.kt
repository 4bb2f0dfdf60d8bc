/*
 * Shows a gift red packet message and handles taps on it. Binding picks one of two mirrored
 * layouts by message direction, fills in the title, and asks the view model for the packet's
 * current state, which a ThemeRedPacketHandler then draws into the status view. A tap logs an
 * analytics event, works out the target id and type (1 person, 2 group, 3 club), shows the
 * activity's loading indicator and passes the same state query a callback object built for P2P or
 * team sessions.
 */
package app.chat.holder

import com.didi.drouter.api.DRouter
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chat.attachment.GiftRedPacketMessage
import app.chat.provider.MessageItemProvider
import app.cache.ClubCache
import app.push.PushState.appContext
import app.home.ThemeRedPacketHandler
import app.message.ChatRedPacketViewModel
import com.didi.drouter.router.Request
import app.signing.RequestSigner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity

class GiftRedPacketHolder(
    val activity: FragmentActivity?,
    val viewModel: ChatRedPacketViewModel,
) :
    MessageItemProvider() {

    /**
     * Custom view-type number; the tips, microphone and invitation holders use 9911, 9913 and
     * 9933.
     */
    private val viewType = 9910
    private val layoutRes = R.layout.holder_gift_chat_red_packet


    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val holderLeft = holder.getView<RelativeLayout>(R.id.holder_red_packet_left)
        val holderRight =
            holder.getView<RelativeLayout>(R.id.holder_red_packet_right)


        val message =
            data.attachment as GiftRedPacketMessage


        // Falls back to 0 when no account is signed in, so the state query then runs with user id
        // 0.
        val id = RequestSigner.currentAccount?.userId ?: 0
        // Inbound messages use the right-hand layout and outbound ones the left.
        if (isInbound(data)) {
            // 接收到他人的消息 自己是红包接收者
            holderLeft.visibility = View.GONE
            holderRight.visibility = View.VISIBLE
            val redPacketName =
                holder.getView<TextView>(R.id.tv_chat_name_r)
            redPacketName.text = message.redPacketTitle

            val relativeLayout = holder.getView<RelativeLayout>(R.id.arrow_right)
            val tvStatus = holder.getView<TextView>(R.id.tv_status_r)


            // Tagging the status view with the packet id lets a late async result be dropped if
            // this row has since been rebound to another packet; without the check a recycled row
            // could show another packet's state.
            tvStatus.tag = message.redpackId
            val handler = ThemeRedPacketHandler(tvStatus, 1, relativeLayout)
            viewModel.queryChatGiftRedPacketInfo(
                message.redpackId, id
            ) { info -> if (tvStatus.tag == message.redpackId) handler.invoke(info) }
        } else {
            // 自己发出的消息 自己是红包发送者
            holderLeft.visibility = View.VISIBLE
            holderRight.visibility = View.GONE
            //获取红包标题控件 填充数据
            val redPacketName =
                holder.getView<TextView>(R.id.tv_chat_name_l)
            redPacketName.text = message.redPacketTitle
            //获取红包实时状态控件
            val relativeLayout = holder.getView<RelativeLayout>(R.id.arrow_right_1)
            val tvStatus = holder.getView<TextView>(R.id.tv_status_l)


            //调用查询当前礼物红包状态接口
            tvStatus.tag = message.redpackId
            val handler = ThemeRedPacketHandler(tvStatus, 1, relativeLayout)
            viewModel.queryChatGiftRedPacketInfo(
                message.redpackId, id
            ) { info -> if (tvStatus.tag == message.redpackId) handler.invoke(info) }
        }
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        MobclickAgent.onEvent(appContext, "gift_red_pocket", "点击-红包消息")
        val redPacketMessage = data.attachment as GiftRedPacketMessage
        // Team sessions are mapped through ClubCache.toClubId; P2P sessions keep the session id
        // unchanged.
        val targetId =
            if (data.sessionType == SessionTypeEnum.Team) ClubCache.toClubId(data.sessionId) else data.sessionId
        val userId = RequestSigner.currentAccount?.userId ?: 0
        val isSent = data.direct == MsgDirectionEnum.Out

        val redpackId = redPacketMessage.redpackId

        //type 1:个人 2:群 3:社群
        val teamId: Int
        val type: Int
        // P2P packets use the user's own id as teamId. For other sessions the prefix decides:
        // "club_42" gives type 3 and teamId 42 unless the cached team info supplies a clubId, and
        // "group_17" gives type 2 and teamId 17.
        if (data.sessionType == SessionTypeEnum.P2P) {
            teamId = userId
            type = 1
        } else if (targetId!!.startsWith("club")) {// 社群红包
            val teamInfo = ClubCache.getTeamInfo(data.sessionId)
            teamId = teamInfo?.clubId
                ?: targetId.replace("club_", "").toInt()
            type = 3
        } else {// 群红包
            teamId = targetId.replace("group_", "").toInt()
            type = 2
        }
        // Only P2P and Team sessions start a query; any other session type gets just the analytics
        // event. The loading indicator is shown first, and the callback is given everything it
        // needs to continue once the state arrives.
        if (data.sessionType == SessionTypeEnum.P2P) {
            (activity as BaseActivity).showLoading()
            val callback =
                P2pRedPacketCallback(this, redpackId, teamId, type, isSent, holder, data, userId)
            viewModel.queryChatGiftRedPacketInfo(redpackId, userId, callback)
        } else if (data.sessionType == SessionTypeEnum.Team) {
            (activity as BaseActivity).showLoading()
            val callback =
                TeamRedPacketCallback(this, redpackId, teamId, type, isSent, holder, data, userId)
            viewModel.queryChatGiftRedPacketInfo(redpackId, userId, callback)
        }

    }

    companion object {

        /**
         * 打开红包详情
         */
        @JvmStatic
        fun openRedPacketDetail(redPacketId: Int, imId: Int, imType: Int) {
            // Builds the route with the packet id and the IM id and type, then starts it with no
            // context and no result callback.
            DRouter
                .build("qianyan://app/app/chat_gift_red_packet_detail")
                .putExtra("red_packet_id", redPacketId)
                .putExtra("im_id", imId)
                .putExtra("im_type", imType)
                .start(null, null)
        }
    }


}
