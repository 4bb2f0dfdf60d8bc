/*
 * Handles the emoticon long-press menu by matching the title string, not the index, so these
 * titles must match the lists built in EmoticonItemProvider. Collect saves the sticker through the
 * provider's view model while a loading indicator shows. Revoke and delete take the row out of the
 * list adapter, and report opens a ReportDialog for the emoticon id.
 */
package app.chat.holder

import android.os.Bundle
import android.widget.Toast
import app.chat.attachment.EmoticonMessage
import app.chat.MessageHelper
import app.chat.sticker.collectSticker
import app.chat2.MessageListAdapter
import app.dialog2.ReportDialog
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.ui.base.BaseActivity
import kotlinx.coroutines.launch

class EmoticonMenuCallback (
    private val itemProvider: EmoticonItemProvider,
    private val emoticon: EmoticonMessage,
    private val message: IMMessage
) : Function2<Int, String, Unit>
{
    override fun invoke(index: Int, title: String) {
        when (title) {
            "收藏" -> {
                // The provider's activity must be a BaseActivity or this cast throws. The loading
                // indicator shown here is hidden by both the success and the failure callback.
                val activity = itemProvider.activity as BaseActivity
                activity.showLoading()

                val emoticonId = emoticon.eid

                val onSuccess = { activity.hideLoading() }
                val onFailure = { msg: String ->
                    activity.hideLoading()
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }

                val viewModel = itemProvider.viewModel
                // Launched in viewModelScope, so the request is tied to the view model's lifetime
                // rather than to this short-lived callback.
                viewModel.viewModelScope.launch {
                    viewModel.collectSticker(emoticonId, onSuccess, onFailure)
                }
            }

            "撤回" -> {
                // The row is removed locally only after the revoke succeeds. On failure the
                // returned message is shown as a toast.
                MessageHelper.revokeMessage2(
                    {
                        // 删除本地这条消息
                        (itemProvider.getAdapter() as? MessageListAdapter)?.removeMessage(message, true)
                    },
                    { _: Int, msg: String ->
                        Toast.makeText(itemProvider.activity, msg, Toast.LENGTH_SHORT).show()
                    },
                    message
                )

            }

            "删除" -> {
                itemProvider.getAdapter()?.let { adapter ->
                    if (adapter is MessageListAdapter) {
                        // Nothing happens unless the adapter is a MessageListAdapter. The row
                        // leaves the list before the stored message is deleted.
                        adapter.removeMessage(message, isRemoveFromLocal = true)
                        MessageHelper.deleteMessage(message)
                    }
                }
            }

            "举报" -> {
                val data = Bundle().apply {
                    // The emoticon id is sent as a string, and the other keys are fixed values
                    // passed to ReportDialog unchanged.
                    putString("obj_id", emoticon.eid.toString())
                    putInt("obj_type", 8)
                    putBoolean("is_defender", false)
                    putInt("operate", 0)
                }

                ReportDialog().apply {
                    arguments = data
                }.show(
                    itemProvider.activity.supportFragmentManager,
                    "ReportDialogFragment"
                )
            }
        }
    }

}
