/*
 * Runs when red packet info arrives after a tap on a cash red packet. With an entity it branches
 * on redPacketStatus, either opening the detail page or asking the host provider to show a dialog.
 * With a null entity it shows loading and asks the host's view model to open the packet. Success
 * goes through DismissLoadingAction to RedPacketRefreshTask, and failure goes through
 * OpenErrorCallback to RedPacketErrorHandler. All context comes from the constructor, so one
 * instance serves exactly one tapped message.
 */
package app.chat.holder

import app.chat.attachment.SendCashRedMessage
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity
import com.zhy.qianyan.ui.base.BaseActivity
import androidx.lifecycle.lifecycleScope

class RedPacketClickHandler(
    val imType: Int,
    val sendUser: Int,
    val position: Int,
    val itemIndex: Int,
    val host: SendCashRedPacketItemProvider,
    val viewHolder: BaseViewHolder,
    val message: IMMessage,
    val redPacketInfo: SendCashRedMessage,
    val redPacketId: String,
    val sourceTag: String
) : Function1<ChatCashRedPacketInfoEntity?, Unit> {
    override fun invoke(entity: ChatCashRedPacketInfoEntity?) {
        val info = redPacketInfo

        val currentIm = imType
        val sender = sendUser
        val packetId = redPacketId

        val view = host
        val indexInList = position
        val tag = sourceTag

        if (entity != null) {
            val status = entity.redPacketStatus
            // Status 1 opens the detail page only when imType is 1 and otherwise shows the
            // unreceived dialog. Status 2 shows showStatusFour and status 3 always opens the
            // detail page. Any other status does nothing, because the when has no else branch.
            when (status) {
                1 -> {
                    if (currentIm == 1) {
                        DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                            .putExtra("send_user", sender)
                            .putExtra("red_packet_id", packetId)
                            .putExtra("red_packet_timeout", false)
                            .putExtra("im_type", currentIm)
                            .putExtra("total_amount", info.totalAmount)
                            .putExtra("total_count", info.totalNum)
                            .putExtra("title", info.content)
                            .start(null, null)
                    } else {
                        // launchWhenResumed holds the dialog call until the activity is at least
                        // resumed, so it is not shown while the activity is in the background.
                        view.activity.lifecycleScope.launchWhenResumed {
                            view.showUnreceive(
                                sender,
                                packetId,
                                entity,
                                currentIm,
                                indexInList,
                                info,
                                tag
                            )
                        }
                    }
                }
                2 -> {
                    view.activity.lifecycleScope.launchWhenResumed {
                        view.showStatusFour(
                            sender,
                            packetId,
                            entity,
                            currentIm,
                            indexInList,
                            info,
                            tag
                        )
                    }
                }
                3 -> {
                    DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                        .putExtra("send_user", sender)
                        .putExtra("red_packet_id", packetId)
                        .putExtra("red_packet_timeout", false)
                        .putExtra("im_type", currentIm)
                        .putExtra("total_amount", info.totalAmount)
                        .putExtra("total_count", info.totalNum)
                        .putExtra("title", info.content)
                        .start(null, null)
                }
            }
        } else {

            // RedPacketRefreshTask and RedPacketErrorHandler get the same context, but itemIndex
            // is fourth in the first and first in the second. Keep that order in mind when editing
            // either constructor.
            val refreshTask = RedPacketRefreshTask(
                sender,
                currentIm,
                indexInList,
                itemIndex,
                view,
                viewHolder,
                message,
                info,
                packetId,
                tag
            )

            val errorHandler = RedPacketErrorHandler(
                itemIndex,
                sender,
                currentIm,
                indexInList,
                view,
                viewHolder,
                message,
                info,
                packetId,
                tag
            )
            // The cast throws if the host activity is not a BaseActivity. Nothing in this method
            // hides the loading state, so only the callbacks passed below are left to do it.
            val baseActivity = view.activity as BaseActivity
            baseActivity.showLoading()
            val dismiss = DismissLoadingAction(view, refreshTask)
            // The error path is passed as a function reference to invoke, while the success path
            // is passed as the DismissLoadingAction object itself.
            val dismissOnError = OpenErrorCallback(view, errorHandler)::invoke
            val ver = view.viewModel
            ver.openCashRedPacket(packetId, currentIm, indexInList, dismiss, dismissOnError)
        }
        return
    }
}
