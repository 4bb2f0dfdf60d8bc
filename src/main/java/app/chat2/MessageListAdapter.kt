package app.chat2

import app.chat.custom.BaseAttachment
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.im.extension.CustomAttachmentType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The conversation's message list: one item provider per view type, the uuids of the messages
 * that show a time label (showMap), and each attachment's transfer progress by message uuid.
 */
class MessageListAdapter(providers: List<MessageItemProvider>) :
    BaseProviderMultiAdapter<IMMessage>(), UpFetchModule, LoadMoreModule {

    val showMap = HashSet<String>()
    val progress = MutableStateFlow(HashMap<String, Float>())

    @JvmField
    var statusListener: StatusListener? = null
    private var lastShowTimeItem: IMMessage? = null

    init {
        providers.forEach { addItemProvider(it) }
    }

    /** Custom messages take the view type of their attachment's type; the others their MsgTypeEnum value. */
    override fun getItemType(data: List<IMMessage>, position: Int): Int {
        val message = data[position]
        if (message.msgType != MsgTypeEnum.custom) return message.msgType.value
        val tip = (message.attachment as? BaseAttachment)?.type?.value
        return (CustomAttachmentType.values().firstOrNull { it.tip == tip } ?: CustomAttachmentType.Unknown).value
    }

    /** A view type with no provider is shown by the provider of unknown messages. */
    override fun getItemProvider(viewType: Int): BaseItemProvider<IMMessage>? =
        super.getItemProvider(viewType) ?: super.getItemProvider(CustomAttachmentType.Unknown.value)

    fun removeMessage(message: IMMessage, isRemoveFromLocal: Boolean) {
        val index = data.indexOfFirst { it.isTheSame(message) }
        if (index < 0) return
        removeAt(index)
        if (isRemoveFromLocal) relocateShowTimeAfterDelete(message, index)
    }

    /**
     * Marks which of the items show a time: a message shows one when it is five minutes or more
     * after the last one that does. fromStart starts afresh, else from the last shown; update keeps
     * the last shown for the next call.
     */
    fun update(items: List<IMMessage>, fromStart: Boolean, update: Boolean) {
        var anchor = if (fromStart) null else lastShowTimeItem
        for (item in items) {
            if (showTimeAfter(item, anchor)) anchor = item
        }
        if (update) lastShowTimeItem = anchor
    }

    private fun showTimeAfter(message: IMMessage, anchor: IMMessage?): Boolean {
        val show = !hideTimeAlways(message) &&
            (anchor == null || message.time - anchor.time == 0L || message.time - anchor.time >= 5 * 60 * 1000)
        setShowTime(message, show)
        return show
    }

    private fun setShowTime(message: IMMessage, show: Boolean) {
        if (show) showMap.add(message.uuid) else showMap.remove(message.uuid)
    }

    /** The time label of a deleted message moves to the row that took its place. */
    private fun relocateShowTimeAfterDelete(message: IMMessage, index: Int) {
        if (!showMap.contains(message.uuid)) return
        setShowTime(message, false)
        if (data.isEmpty()) {
            lastShowTimeItem = null
            return
        }
        val anchor = getItem(if (index == data.size) index - 1 else index)
        if (hideTimeAlways(anchor)) {
            if (lastShowTimeItem?.isTheSame(message) == true) {
                lastShowTimeItem = data.lastOrNull { showMap.contains(it.uuid) }
            }
        } else {
            setShowTime(anchor, true)
            if (lastShowTimeItem == null || lastShowTimeItem!!.isTheSame(message)) lastShowTimeItem = anchor
        }
    }

    private fun hideTimeAlways(message: IMMessage): Boolean =
        message.sessionType == SessionTypeEnum.ChatRoom || message.msgType == MsgTypeEnum.notification
}
