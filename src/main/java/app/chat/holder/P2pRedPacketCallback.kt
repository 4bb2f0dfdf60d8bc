package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import app.toast.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * A tap on a private chat's gift red packet, once its stored status is read. A packet already
 * opened or finished here shows its detail; a stored time-out shows the expired dialog. With
 * nothing stored the server's status decides: the sender sees the detail, the receiver the dialog
 * in that status, and an opened packet's status is stored for the next tap.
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
        if (entity != null) {
            activity.hideLoading()
            if (entity.redPacketStatus == RedPacketStatus.TIME_OUT.value) {
                RedPacketDialog.create(message.sessionId, message.sessionType, redPacketId, entity.senderId,
                    entity.senderName, entity.senderAvatar, RedPacketStatus.TIME_OUT, teamId, type)
                    .show(activity.supportFragmentManager, "ChatGiftRedPacketDialogFragment")
            } else {
                GiftRedPacketHolder.openRedPacketDetail(redPacketId, teamId, type)
            }
            return
        }
        host.viewModel.checkGiftRedPacketStatus(redPacketId, type, teamId, { info ->
            activity.hideLoading()
            if (isSent) {
                GiftRedPacketHolder.openRedPacketDetail(redPacketId, teamId, type)
            } else {
                val status = RedPacketStatus.values().firstOrNull { it.value == info.data.redStatus } ?: RedPacketStatus.TIME_OUT
                val dialog = RedPacketDialog.create(message.sessionId, message.sessionType, redPacketId, info.data.ownerId,
                    info.data.owner, info.data.ownerImg, status, teamId, type)
                dialog.onResult = {
                    host.viewModel.sendRedPacketMessage(userId, info.data.ownerId, redPacketId, it.value, info.data.owner, info.data.ownerImg)
                    host.getAdapter()?.notifyItemChanged(holder.bindingAdapterPosition)
                }
                dialog.show(activity.supportFragmentManager, "ChatGiftRedPacketDialogFragment")
            }
        }, { _, errorMessage ->
            activity.hideLoading()
            ToastUtils.showToast(activity, errorMessage)
        })
    }
}
