package loader

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.ui.message.PreviewPictureActivity

/** Hands a loaded message list to its screen; kind 1 is the picture preview's image messages. */
class MessageListLoader(private val target: Any, private val kind: Int) : (List<IMMessage>) -> Unit {
    override fun invoke(messages: List<IMMessage>) {
        when (kind) {
            1 -> (target as PreviewPictureActivity).showPictures(messages)
        }
    }
}
