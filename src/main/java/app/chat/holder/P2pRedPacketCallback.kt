package app.chat.holder

import app.flags.RedPacketStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * A tap on a private chat's gift red packet, once its stored status is read. A packet already
 * opened or finished here, or sent by this user, shows its detail; a stored time-out shows the
 * expired dialog. With nothing stored the receiver's tap goes to GiftRedPacketClaimCallback, which
 * acts on the server's status and stores it for the next tap.
 */
class P2pRedPacketCallback(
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
        if (entity != null || isSent) {
            activity.hideLoading()
            if (entity != null && entity.redPacketStatus == RedPacketStatus.TIME_OUT.value) {
                ChatGiftRedPacketTimeoutAction(message, redPacketId, entity, teamId, type, host)()
            } else {
                GiftRedPacketHolder.openRedPacketDetail(redPacketId, teamId, type)
            }
            return
        }
        host.viewModel.checkGiftRedPacketStatus(redPacketId, type, teamId,
            GiftRedPacketClaimCallback(redPacketId, userId, teamId, type, host,
                holder.getView(R.id.arrow_right), holder.getView(R.id.tv_status_r), message, false)::invoke,
            ShowErrorCallback(host)::invoke)
    }
}
