package app.chat.holder

import app.chat.sticker.RedPacketDialog
import app.flags.RedPacketStatus
import app.toast.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * A tap on a group's or club's gift red packet, once its stored status is read. A stored finished
 * or timed-out packet shows its dialog from the stored sender; one already opened here shows its
 * detail. With nothing stored the server's status decides the dialog, for the sender too, and an
 * opened packet's status is stored for the next tap.
 */
class TeamRedPacketCallback(
    private val host: GiftRedPacketHolder,
    private val redPacketId: Int,
    private val teamId: Int,
    private val type: Int,
    isSent: Boolean,
    private val holder: BaseViewHolder,
    private val message: IMMessage,
    private val userId: Int,
) : (ChatGiftRedPacketInfoEntity?) -> Unit {

    override fun invoke(entity: ChatGiftRedPacketInfoEntity?) {
        val activity = host.activity as BaseActivity
        if (entity != null) {
            activity.hideLoading()
            val status = RedPacketStatus.values().firstOrNull { it.value == entity.redPacketStatus }
            if (status == RedPacketStatus.GET_FINISH || status == RedPacketStatus.TIME_OUT) {
                RedPacketDialog.create(message.sessionId, message.sessionType, redPacketId, entity.senderId,
                    entity.senderName, entity.senderAvatar, status, teamId, type)
                    .show(activity.supportFragmentManager, "ChatGiftRedPacketDialogFragment")
            } else {
                GiftRedPacketHolder.openRedPacketDetail(redPacketId, teamId, type)
            }
            return
        }
        host.viewModel.checkGiftRedPacketStatus(redPacketId, type, teamId, { info ->
            activity.hideLoading()
            val status = RedPacketStatus.values().firstOrNull { it.value == info.data.redStatus } ?: RedPacketStatus.TIME_OUT
            val dialog = RedPacketDialog.create(message.sessionId, message.sessionType, redPacketId, info.data.ownerId,
                info.data.owner, info.data.ownerImg, status, teamId, type)
            dialog.onResult = {
                host.viewModel.sendRedPacketMessage(userId, info.data.ownerId, redPacketId, it.value, info.data.owner, info.data.ownerImg)
                host.getAdapter()?.notifyItemChanged(holder.bindingAdapterPosition)
            }
            dialog.show(activity.supportFragmentManager, "ChatGiftRedPacketDialogFragment")
        }, { _, errorMessage ->
            activity.hideLoading()
            ToastUtils.showToast(activity, errorMessage)
        })
    }
}
