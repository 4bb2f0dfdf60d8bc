package messaging

import android.view.View
import androidx.lifecycle.Observer
import app.message.RedPacketUiModel
import app.toast.ToastUtils
import app.user.ChatUser
import com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity

/**
 * The VIP red packet detail's receiver list result (kind 0): the sender's title, how many of the
 * packets were taken, and the list, or the hint when nobody took one; a failure shows its message.
 */
class ReceiverListCallback(
    private val activity: ChatVipRedPacketDetailActivity,
    private val sender: ChatUser,
    kind: Int,
) : Observer<RedPacketUiModel?> {

    override fun onChanged(value: RedPacketUiModel?) {
        val model = value ?: return
        val binding = activity.binding
        model.getVipRedPacketReceiverListSuccess?.getContentIfNotHandled()?.let { response ->
            val list = response.result?.recordList.orEmpty()
            binding.progressBar.visibility = View.GONE
            binding.titleText.text = "${sender.nickname}的会员红包"
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = "已领取${list.size}/${activity.chatExtra.value}个"
            if (list.isEmpty()) {
                binding.hintView.visibility = View.VISIBLE
                binding.hintView.showMessage("还没有人领取")
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                activity.adapter.value.setItems(list)
            }
        }
        model.getVipRedPacketReceiverListFail?.getContentIfNotHandled()?.let { message ->
            binding.progressBar.visibility = View.GONE
            binding.hintView.visibility = View.VISIBLE
            binding.hintView.showMessage(message)
            ToastUtils.showToast(activity, message)
        }
    }
}
