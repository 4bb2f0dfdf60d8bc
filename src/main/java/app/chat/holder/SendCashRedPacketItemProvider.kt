/*
 * Binds a cash red-packet chat message and opens its dialog when the message is tapped.
 * bindContent gets the signed-in userId, using 0 when there is no account. bindRedPacketViews then
 * shortens the note and builds a CashRedPacketBinder over the left and right views. It starts a
 * query in the view model's scope whose result reaches the binder only while the holder still
 * carries this message's uuid tag. onContentClick works out imType and imId from the session and
 * starts the same query with a RedPacketClickHandler. The show* methods each open a
 * RedPacketDialog2 with the same argument keys and differ mainly in the status they pass.
 */
package app.chat.holder

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.chat.attachment.SendCashRedMessage
import app.chat.provider.MessageItemProvider
import app.chat.sticker.RedPacketDialog2
import app.flags.RedPacketStatus
import app.message.ChatRedPacketViewModel
import app.message.queryChatCashRedPacketInfoCoroutine
import app.signing.RequestSigner
import app.signing.DensityUtils
import app.cache.ClubCache
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity
import kotlinx.coroutines.launch

/**
 * The activity supplies the fragment manager for every dialog. The view model supplies the
 * coroutine scope and is passed to each query, so pending queries end with the view model's
 * lifetime.
 */
class SendCashRedPacketItemProvider(
    @JvmField val activity: FragmentActivity,
    @JvmField val viewModel: ChatRedPacketViewModel
) : MessageItemProvider() {

    override val itemViewType: Int get() = 9938

    override fun getContentLayoutId(): Int = R.layout.item_send_red_packet

    override fun isBubbleEnabled(): Boolean = false

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {

        // With no signed-in account, userId stays 0 and the query still runs with it.
        val localAccount = RequestSigner.currentAccount
        var userId = 0
        if (localAccount != null) {
            userId = localAccount.userId
        }
        bindRedPacketViews(holder, data, userId)

    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
        val message = data.attachment as SendCashRedMessage
        var userId: Int
        val localAccount = RequestSigner.currentAccount
        userId = if (localAccount != null) localAccount.userId else 0
        // For team sessions, the raw session id is swapped for the value from ClubCache.toClubId
        // before it is parsed below.
        var sessionId = data.sessionId
        if (data.sessionType == SessionTypeEnum.Team) {
            sessionId = ClubCache.toClubId(sessionId)
        }
        val redPacketId = message.redId
        val sendUserId = message.sendUserId
        val content: String = message.content
        var imType = 0
        val imId: Int
        // P2P gives imType 1. An inbound message then uses the user's own id as imId, while an
        // outgoing one parses the session id. Other sessions give imType 2 when the id contains
        // "club", checked case-sensitively, and 3 otherwise. For example, "club_42" gives 2 and
        // 42, and "group_7" gives 3 and 7. Integer.parseInt throws NumberFormatException if the
        // remaining text is not a plain integer.
        if (data.sessionType == SessionTypeEnum.P2P) {
            imType = 1
            imId = if (data.direct == MsgDirectionEnum.In) {
                userId
            } else {
                Integer.parseInt(sessionId)
            }
        } else {
            imId = if (sessionId.contains("club", false)) {
                imType = 2
                Integer.parseInt(sessionId.replace("club_", ""))
            } else {
                imType = 3
                Integer.parseInt(sessionId.replace("group_", ""))
            }
        }
        // This handler bundles the tap context and goes to the query in the same position where
        // bindRedPacketViews passes its result lambda.
        val param = RedPacketClickHandler(
            imType,
            sendUserId,
            imId,
            userId,
            this,
            holder,
            data,
            message,
            redPacketId,
            content
        )

        // Each tap starts a new query.
        viewModel.viewModelScope.launch { queryChatCashRedPacketInfoCoroutine(viewModel, redPacketId, userId, param) }
    }

    fun bindRedPacketViews(holder: BaseViewHolder, data: IMMessage, myUserId: Int) {
        val leftContainer = holder.getView<ConstraintLayout>(R.id.left_container)
        val leftBackground = holder.getView<RelativeLayout>(R.id.left_background)
        val leftIcon = holder.getView<ImageView>(R.id.iv_left_icon)
        val leftNickname = holder.getView<TextView>(R.id.tv_left_nickname)
        val leftContent = holder.getView<TextView>(R.id.tv_left_content)
        val leftAmount = holder.getView<TextView>(R.id.tv_left_amount)
        
        val rightContainer = holder.getView<ConstraintLayout>(R.id.right_container)
        val rightBackground = holder.getView<RelativeLayout>(R.id.right_background)
        val rightIcon = holder.getView<ImageView>(R.id.iv_right_icon)
        val rightNickname = holder.getView<TextView>(R.id.tv_right_nickname)
        val rightContent = holder.getView<TextView>(R.id.tv_right_content)
        val rightAmount = holder.getView<TextView>(R.id.tv_right_amount)

        // Get SendCashRedMessage data
        val message = data.attachment as SendCashRedMessage
        // Get the red packet note (content field in SendCashRedMessage)
        val tmp: String
        val description = message.content
        // A note shorter than 10 characters is shown whole. A longer one, for example 12
        // characters, is cut to its first 9 characters and gets "..." appended.
        if (description.length < 10) {
            tmp = description
        } else {
             tmp = description.substring(0, 9) + "..."
        }

        // Get the red packet ID
        val id = message.redId
        // The binder receives both sides' views, the message and the shortened note. Which side it
        // fills is up to the binder.
        val binder = CashRedPacketBinder(
            this, data,
            leftContainer,
            rightContainer,
            leftBackground,
            leftIcon,
            leftNickname,
            leftContent,
            tmp,
            leftAmount,
            rightBackground,
            rightIcon,
            rightNickname,
            rightContent,
            rightAmount
        )
        // A new query is launched on every bind. The views are filled by the binder, not here,
        // and only while the holder still shows this message.
        holder.itemView.setTag(R.id.left_container, data.uuid)
        // The cast only succeeds because the binder is a function of a nullable entity. The binder
        // must therefore cope with a null result from the query.
        val show = binder as (ChatCashRedPacketInfoEntity?) -> Unit
        viewModel.viewModelScope.launch {
            queryChatCashRedPacketInfoCoroutine(viewModel, id, myUserId) { entity ->
                if (holder.itemView.getTag(R.id.left_container) == data.uuid) show(entity)
            }
        }
    }


    /**
     * The status is taken from the queried entity here, while showStatusOption, showCanOpen and
     * showCanOpen2 write a fixed value.
     */
    fun showUnreceive(
        sendUserId: Int,
        redPacketId: String,
        entity: ChatCashRedPacketInfoEntity,
        imType: Int,
        imId: Int,
        message: SendCashRedMessage,
        content: String
    ) {
        val redPacketStatus = entity.redPacketStatus
        val amount = message.totalAmount
        val totalCount = message.totalNum
        // All five show* methods write the same eight argument keys, so renaming a key means
        // changing it in every method.
        val fragment = RedPacketDialog2()
        val bundle = Bundle()
        bundle.putInt("send_user_id", sendUserId)
        bundle.putString("red_packet_id", redPacketId)
        bundle.putInt("red_packet_status", redPacketStatus)
        bundle.putInt("im_type", imType)
        bundle.putInt("im_id", imId)
        bundle.putInt("total_amount", amount)
        bundle.putInt("total_count", totalCount)
        bundle.putString("content", content)
        fragment.arguments = bundle
        // Every dialog from this class is shown under this one fragment tag.
        fragment.show(activity.supportFragmentManager, "ChatCashRedPacketDialogFragment")
    }

    /**
     * This produces the same arguments as showUnreceive, including the status from the entity.
     */
    fun showStatusFour(
        sendUserId: Int,
        redPacketId: String,
        entity: ChatCashRedPacketInfoEntity,
        imType: Int,
        imId: Int,
        message: SendCashRedMessage,
        content: String
    ) {
        val redPacketStatus = entity.redPacketStatus
        val amount = message.totalAmount
        val totalCount = message.totalNum
        val fragment = RedPacketDialog2()
        val bundle = Bundle()
        bundle.putInt("send_user_id", sendUserId)
        bundle.putString("red_packet_id", redPacketId)
        bundle.putInt("red_packet_status", redPacketStatus)
        bundle.putInt("im_type", imType)
        bundle.putInt("im_id", imId)
        bundle.putInt("total_amount", amount)
        bundle.putInt("total_count", totalCount)
        bundle.putString("content", content)

        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "ChatCashRedPacketDialogFragment")
    }

    fun showStatusOption(
        sendUserId: Int,
        redPacketId: String,
        imType: Int,
        imId: Int,
        message: SendCashRedMessage,
        content: String,
        holder: BaseViewHolder,
        position: Int,
        data: IMMessage
    ) {
        // The binder holds the holder, adapter position and message so the dialog's selection
        // callback can act on this item.
        val binder = NormalRedPacketBinder(
            this, holder, redPacketId, position, content, data)
        val status = RedPacketStatus.CAN_OPEN
        val amount = message.totalAmount
        val totalCount = message.totalNum
        val fragment = RedPacketDialog2()
        val bundle = Bundle()
        bundle.putInt("send_user_id", sendUserId)
        bundle.putString("red_packet_id", redPacketId)
        // The status argument is always 0 here, whatever the server reports.
        bundle.putInt("red_packet_status", 0)
        bundle.putInt("im_type", imType)
        bundle.putInt("im_id", imId)
        bundle.putInt("total_amount", amount)
        bundle.putInt("total_count", totalCount)
        bundle.putString("content", content)
        fragment.arguments = bundle
        // 将回调函数传递给 DialogFragment
        fragment.onSelected = binder::invoke
        fragment.show(activity.supportFragmentManager, "ChatCashRedPacketDialogFragment")
    }

    /**
     * This writes status 1 and sets no onSelected callback.
     */
    fun showCanOpen(
        sendUserId: Int,
        redPacketId: String,
        imType: Int,
        imId: Int,
        message: SendCashRedMessage,
        content: String
    ) {
        val status = RedPacketStatus.CAN_OPEN
        val amount = message.totalAmount
        val totalCount = message.totalNum
        val fragment = RedPacketDialog2()
        val bundle = Bundle()
        bundle.putInt("send_user_id", sendUserId)
        bundle.putString("red_packet_id", redPacketId)
        bundle.putInt("red_packet_status", 1)
        bundle.putInt("im_type", imType)
        bundle.putInt("im_id", imId)
        bundle.putInt("total_amount", amount)
        bundle.putInt("total_count", totalCount)
        bundle.putString("content", content)
        fragment.arguments = bundle

        fragment.show(activity.supportFragmentManager, "ChatCashRedPacketDialogFragment")

    }

    /**
     * This writes status 2 and, like showCanOpen, sets no onSelected callback.
     */
    fun showCanOpen2(
        sendUserId: Int,
        redPacketId: String,
        imType: Int,
        imId: Int,
        message: SendCashRedMessage,
        content: String
    ) {
        val status = RedPacketStatus.CAN_OPEN
        val amount = message.totalAmount
        val totalCount = message.totalNum
        val fragment = RedPacketDialog2()
        val bundle = Bundle()
        bundle.putInt("send_user_id", sendUserId)
        bundle.putString("red_packet_id", redPacketId)
        bundle.putInt("red_packet_status", 2)
        bundle.putInt("im_type", imType)
        bundle.putInt("im_id", imId)
        bundle.putInt("total_amount", amount)
        bundle.putInt("total_count", totalCount)
        bundle.putString("content", content)

        fragment.arguments = bundle


        fragment.show(activity.supportFragmentManager, "ChatCashRedPacketDialogFragment")

    }
}
