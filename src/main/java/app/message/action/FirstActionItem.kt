package app.message.action

import app.flags.PermissionRequester
import app.model.CachedSerializableModel
import com.netease.nimlib.sdk.msg.MessageBuilder
import java.io.File

/**
 * 图片: picks one picture from the gallery (or the camera) and sends it to the conversation, if the
 * conversation may send one now.
 */
class FirstActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        PermissionRequester.requestPermissions(container.activity, 1, false, true) { path ->
            if (container.proxy.hasMoreMessages()) {
                container.proxy.onMessageUpdated(
                    MessageBuilder.createImageMessage(container.sessionId, container.sessionTypeEnum, File(path))
                )
            }
        }
    }
}
