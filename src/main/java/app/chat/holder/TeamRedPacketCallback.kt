package app.chat.holder

import app.flags.RedPacketStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * A tap on a group's or club's gift red packet, once its stored status is read. A stored finished
 * or timed-out packet shows its dialog from the stored sender; one already opened here shows its
 * detail. With nothing stored GiftRedPacketClaimCallback acts on the server's status, for the
 * sender too, and stores it for the next tap.
 */
class TeamRedPacketCallback(
    private val host: GiftRedPacketHolder,
    private val redPacketId: Int,
    private val teamId: Int,
    private val type: Int,
    private val isSent: Boolean,
    private val holder: BaseViewHolder,
    private val message: IMMessage,
    private val userId: Int,
) : (ChatGiftRedPacketInfoEntity?) -> Unit {

    override fun invoke(entity: ChatGiftRedPacketInfoEntity?) {
        val activity = host.activity as BaseActivity
        if (entity != null) {
            activity.hideLoading()
            when (entity.redPacketStatus) {
                RedPacketStatus.GET_FINISH.value -> ChatGiftRedPacketFinishAction(message, redPacketId, entity, teamId, type, host)()
                RedPacketStatus.TIME_OUT.value -> ChatGiftRedPacketTimeoutAction(message, redPacketId, entity, teamId, type, host)()
                else -> GiftRedPacketHolder.openRedPacketDetail(redPacketId, teamId, type)
            }
            return
        }
        host.viewModel.checkGiftRedPacketStatus(redPacketId, type, teamId,
            GiftRedPacketClaimCallback(redPacketId, userId, teamId, type, host,
                holder.getView(if (isSent) R.id.arrow_right_1 else R.id.arrow_right),
                holder.getView(if (isSent) R.id.tv_status_l else R.id.tv_status_r), message, isSent)::invoke,
            ShowErrorCallback(host)::invoke)
    }
}
