package app.scrap2

import androidx.lifecycle.Observer
import app.chat.sticker.ChatGroupSettingsFragment
import app.message.MessageUiModel
import app.toast.ToastUtils

/**
 * The group chat settings dialog's states (kind 1): a failed edit turns back the switch it was made
 * for (the fragment's operationType: 1 MC mode, 2 the second switch, 3 the third) and shows why;
 * the group's stored chat info is kept on the fragment.
 */
class GroupSettingsEventHandler(
    kind: Int,
    private val fragment: ChatGroupSettingsFragment,
) : Observer<MessageUiModel?> {

    override fun onChanged(value: MessageUiModel?) {
        val model = value ?: return
        model.editGroupInfoFail?.getContentIfNotHandled()?.let { message ->
            val switch = when (fragment.operationType) {
                1 -> fragment.binding.switchFirst
                2 -> fragment.binding.switchSecond
                3 -> fragment.binding.switchThird
                else -> null
            }
            switch?.let { it.isChecked = !it.isChecked }
            ToastUtils.showToast(fragment, message)
        }
        model.queryGroupChatInfo?.getContentIfNotHandled()?.let { fragment.groupInfo = it }
    }
}
