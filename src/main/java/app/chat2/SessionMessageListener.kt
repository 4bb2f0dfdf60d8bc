package app.chat2

import app.chat.listener.AttachmentProgressListener
import com.netease.nimlib.sdk.msg.model.AttachmentProgress

/** Keeps the transfer progress of this session's attachments and redraws their rows. */
class SessionMessageListener(val panel: MessageListPanel) : AttachmentProgressListener() {
    override fun onAttachmentProgress(progress: AttachmentProgress) {
        val index = panel.indexOfUuid(progress.uuid)
        if (index < 0 || progress.total <= 0) return
        panel.mAdapter.progress.value[progress.uuid] = progress.transferred.toFloat() / progress.total
        panel.mAdapter.notifyItemChanged(index)
    }
}
