/*
 * Shows one chat room's messages in a RecyclerView and keeps that list in step with the NIM chat
 * room service. Older history is pulled in pages of twenty, anchored on the oldest item shown,
 * whenever the adapter's up-fetch module reaches the top. Live incoming and sent messages are
 * added at the bottom. Status and attachment-progress events from SDK observers find the matching
 * row by uuid, update it and refresh it through a Handler. init must run first, because it builds
 * the views, listeners, first page and observers in order, and onDestroy unregisters the
 * observers.
 */
package com.zhy.qianyan.im.module.list

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.adapter.ChatRoomMessageListAdapter
import com.zhy.qianyan.im.audio.MessageAudioControl
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMMessageFilter
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.utils.ClipboardUtil
import com.zhy.qianyan.utils.LogUtil
import java.util.Collections

class ChatRoomMessageListPanel(val container: Container, val rootView: View) {

    private val TAG = this.javaClass.simpleName

    /**
     * Page size for each history request; a page shorter than this turns up-fetching off for good.
     */
    private val messageCountLoadOnce = 20

    private lateinit var messageListView: RecyclerView
    /**
     * Stays true until the first history page is handled; it decides between replacing and
     * prepending, and whether to jump to the bottom.
     */
    private var firstLoad = true
    /**
     * Count of unread incoming batches shown in the prompt, capped at 99 and reset when the last
     * row becomes fully visible.
     */
    private var newMsgTipCount = 0
    /**
     * Posts row refreshes and the delayed scroll; onBackPressed clears every pending post.
     */
    private val uiHandler by lazy { Handler() }
    private lateinit var incomingMsgPrompt: IncomingMsgPrompt

    private val adapter: ChatRoomMessageListAdapter by lazy { ChatRoomMessageListAdapter() }

    /**
     * Orders by time, oldest first, using the sign of the Long difference instead of casting it to
     * Int, so large gaps cannot overflow: times 1000 and 1500 give d = -500, so -1.
     * Collections.sort is stable, so messages with equal times keep their order.
     */
    private val comp: Comparator<ChatRoomMessage> = Comparator<ChatRoomMessage> { o1, o2 ->
        val d = o1.time - o2.time
        when {
            d == 0L -> {
                0
            }
            d < 0L -> {
                -1
            }
            else -> {
                1
            }
        }
    }

    /**
     * The order matters: initView sets messageListView and the prompt that the listeners use, and
     * initData starts the first load.
     */
    fun init() {
        initView()
        initListener()
        initData()
        registerObservers(true)
    }

    fun onResume() {

    }

    fun onPause() {
        MessageAudioControl.getInstance(container.activity).stopAudio()
    }

    fun onDestroy() {
        registerObservers(false)
    }

    /**
     * Returns false in every case, after cancelling pending scrolls and refreshes and stopping
     * audio.
     */
    fun onBackPressed(): Boolean {
        uiHandler.removeCallbacksAndMessages(null)
        MessageAudioControl.getInstance(container.activity).stopAudio()
        return false
    }

    private fun initView() {
        messageListView = rootView.findViewById(R.id.messageListView)
        messageListView.layoutManager = LinearLayoutManager(container.activity)
        messageListView.adapter = adapter
        messageListView.overScrollMode = View.OVER_SCROLL_NEVER
        val context = container.activity
        // Tapping the prompt scrolls to the bottom through the 200 ms delayed path.
        incomingMsgPrompt = IncomingMsgPrompt(context, rootView) {
            scrollToBottom()
        }
    }

    private fun initListener() {

        messageListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager: LinearLayoutManager =
                    messageListView.layoutManager as LinearLayoutManager
                // Reaching the final row by scrolling clears the unread count and hides the
                // prompt.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.data.size - 1) {
                    newMsgTipCount = 0
                    incomingMsgPrompt.hide()
                }
            }
        })

        adapter.upFetchModule.setOnUpFetchListener(upFetchListener)
        adapter.eventListener = msgItemEventListener
    }

    /**
     * Fired by the up-fetch module when the user reaches the top of the list.
     */
    private val upFetchListener = OnUpFetchListener {
        loadFromLocal()
    }

    private fun initData() {
        adapter.upFetchModule.isUpFetchEnable = true
        loadFromLocal()
    }

    /**
     * Messages from other sessions are skipped. Kept ones are appended and the whole list is
     * re-sorted, since a new arrival may be older than rows already shown.
     */
    fun onIncomingMessage(messages: List<ChatRoomMessage>) {
        LogUtil.d(TAG, "[onIncomingMessage]:${JSONObject.toJSON(messages)}")
        // Read before adding, so it reflects the scroll position before the new rows exist.
        val lastMessageVisible = isLastMessageVisible()
        val addedListItemMap = ArrayList<ChatRoomMessage>(messages.size)
        var needRefresh = false
        for (message in messages) {
            if (!isMyMessage(message)) {
                continue
            }
            adapter.addData(message)
            addedListItemMap.add(message)
            needRefresh = true
        }

        if (needRefresh) {
            sortMessages(adapter.data)
            adapter.notifyDataSetChanged()
        }

        adapter.updateShowTimeItem(addedListItemMap, false, true)

        // Only the batch's last message decides between showing the prompt and scrolling.
        val message: ChatRoomMessage = messages[messages.size - 1]

        if (isMyMessage(message)) {
            if (newMsgTipCount < 99) newMsgTipCount++
            if (!lastMessageVisible && message.fromAccount != UserInfo.getUserInfo().userId.toString()) {
                incomingMsgPrompt.show(newMsgTipCount.toString())
            } else {
                doScrollToBottom()
            }
        }
    }

    /**
     * Smooth scrolling for live updates; instant scrolling for the first page.
     */
    private fun doScrollToBottom(smooth: Boolean = true) {
        LogUtil.d(TAG, "[doScrollToBottom]:$smooth ${adapter.data.size}")
        if (adapter.data.size > 0) {
            if (smooth) {
                messageListView.smoothScrollToPosition(adapter.data.size - 1)
            } else {
                messageListView.scrollToPosition(adapter.data.size - 1)
            }
        }
    }

    private fun sortMessages(list: MutableList<ChatRoomMessage>) {
        if (list.isEmpty()) {
            return
        }
        Collections.sort(list, comp)
    }

    private fun isLastMessageVisible(): Boolean {
        val linearLayoutManager: LinearLayoutManager =
            messageListView.layoutManager as LinearLayoutManager
        // On an empty list, size - 1 is -1 and a layout with no rows reports -1, so this returns
        // true.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.data.size - 1
    }

    fun scrollToBottom() {
        uiHandler.postDelayed({ doScrollToBottom() }, 200)
    }

    /**
     * The same observer instances are passed for registering and unregistering.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeAttachmentProgress(
            attachmentProgressObserver,
            register
        )
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(
            messageStatusObserver,
            register
        )
    }

    /**
     * Messages for another tid are ignored; this one is appended at the end without re-sorting.
     */
    fun onMessageSend(msg: ChatRoomMessage) {
        LogUtil.d(TAG, "[onMessageSend]:${JSONObject.toJSON(msg)}")
        if (container.tid != msg.sessionId) {
            return
        }
        val items = ArrayList<ChatRoomMessage>(1)
        items.add(msg)

        adapter.updateShowTimeItem(items, false, true)
        adapter.addData(items)
        doScrollToBottom()
    }

    private fun onMessageStatusChange(msg: ChatRoomMessage) {
        if (NIMMessageFilter.isNoNotifyChatRoomMsg(msg)) return
        // Outgoing custom messages not yet in the list are added first, so the lookup below finds
        // them.
        if (msg.direct == MsgDirectionEnum.Out && msg.msgType == MsgTypeEnum.custom && getItemIndex(msg.uuid) < 0) {
            onMessageSend(msg)
        }
        val uuid = msg.uuid
        val index = getItemIndex(uuid)
        if (index >= 0 && index < adapter.data.size) {
            // Swaps in the SDK's instance so the row shows the new status.
            adapter.data[index] = msg
            val items: MutableList<ChatRoomMessage> = ArrayList(1)
            items.add(msg)
            adapter.updateShowTimeItem(items, false, true)
            refreshViewHolderByIndex(index)
        }
    }

    private fun onAttachmentProgressChange(progress: AttachmentProgress) {
        val uuid = progress.uuid
        val index = getItemIndex(uuid)
        if (index >= 0 && index < adapter.data.size) {
            val message = adapter.data[index] as ChatRoomMessage
            // A fraction of the transfer; 512 of 2048 bytes gives 0.25.
            val value = 1.0f * progress.transferred / progress.total
            LogUtil.d(TAG, "[onAttachmentProgressChange]:${progress.uuid} $value")
            adapter.putProgress(message, value)
            refreshViewHolderByIndex(index)
        }
    }

    private fun refreshViewHolderByIndex(index: Int) {
        // Posting defers notifyItemChanged to the handler's thread, after the current callback
        // returns.
        uiHandler.post {
            if (index < 0) {
                return@post
            }
            adapter.notifyItemChanged(index)
        }
    }

    private val attachmentProgressObserver: Observer<AttachmentProgress> =
        Observer<AttachmentProgress> { progress ->
            onAttachmentProgressChange(progress)
        }

    private val messageStatusObserver: Observer<ChatRoomMessage> =
        Observer<ChatRoomMessage> { message ->
            if (isMyMessage(message)) {
                onMessageStatusChange(message)
            }
        }

    /**
     * True only when the session type and the non-null session id both match this container.
     */
    private fun isMyMessage(message: ChatRoomMessage): Boolean {
        return message.sessionType === container.sessionTypeEnum && message.sessionId != null && message.sessionId == container.tid
    }

    /**
     * Marks the local copy as sending and redraws it before handing the message to
     * NIMClientChatRoomEx.
     */
    private fun resendMessage(message: ChatRoomMessage) {
        val index = getItemIndex(message.uuid)
        if (index >= 0 && index < adapter.data.size) {
            val msg = adapter.data[index] as ChatRoomMessage
            msg.status = MsgStatusEnum.sending
            refreshViewHolderByIndex(index)
        }
        NIMClientChatRoomEx.resendMessage(message)
    }

    /**
     * Linear scan over adapter.data; returns -1 when no row has this uuid.
     */
    private fun getItemIndex(uuid: String): Int {
        for (i in 0 until adapter.data.size) {
            if (TextUtils.equals(adapter.data[i].uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    private fun loadFromLocal() {
        LogUtil.d(TAG, "[loadFromLocal]")
        // Marks a fetch as running so the up-fetch module does not fire again until a result or
        // failure clears it.
        adapter.upFetchModule.isUpFetching = true
        NIMClient.getService(ChatRoomService::class.java)
            .pullMessageHistoryEx(
                container.tid,
                anchor().time,
                messageCountLoadOnce,
                QueryDirectionEnum.QUERY_OLD
            ).setCallback(loadMessageCallback)
    }

    /**
     * The oldest shown message sets the query time. An empty list uses an empty message for this
     * tid with time 0.
     */
    private fun anchor(): ChatRoomMessage {
        LogUtil.d(TAG, "[anchor] size:${adapter.data.size}")
        return if (adapter.data.size == 0) {
            ChatRoomMessageBuilder.createEmptyChatRoomMessage(container.tid, 0L)
        } else {
            adapter.data[0] as ChatRoomMessage
        }
    }

    private val loadMessageCallback: RequestCallbackWrapper<List<ChatRoomMessage>> =
        object : RequestCallbackWrapper<List<ChatRoomMessage>>() {
            override fun onResult(code: Int, result: List<ChatRoomMessage>?, exception: Throwable?) {
                // Success requires code 200 and no exception; any other result only clears the
                // fetching flag.
                if (code == 200 && exception == null) {
                    if (result != null) {
                        onMessageLoaded(result)
                    }
                } else {
                    adapter.upFetchModule.isUpFetching = false
                    LogUtil.d(TAG, "[loadMessageCallback] onFail:$code $exception")
                }
            }
        }

    private fun onMessageLoaded(messages: List<ChatRoomMessage>) {
        LogUtil.d(TAG, "[onMessageLoaded] size:${messages.size}")

        // Example: 12 messages returned, fewer than 20, so up-fetch is disabled.
        if (messages.size < messageCountLoadOnce) {
            adapter.upFetchModule.isUpFetchEnable = false
        }

        // Reversed so the page reads oldest first before it is placed above the current rows.
        val newMessageList = messages.reversed()

        val messageList2 = NIMMessageFilter.filterChatRoomMsg(newMessageList)

        // On the first load, rows that arrived live beforehand are replaced by the page; later
        // pages are prepended at index 0.
        if (firstLoad && adapter.data.size > 0) {
            adapter.setList(messageList2)
        } else {
            adapter.addData(0, messageList2)
        }

        adapter.upFetchModule.isUpFetching = false

        // Called after the rows are inserted, with the filtered list only.
        adapter.updateShowTimeItem(messageList2, true, firstLoad)
        if (firstLoad) {
            doScrollToBottom(false)
        }

        firstLoad = false
    }

    private val msgItemEventListener = object : ChatRoomMessageListAdapter.ViewHolderEventListener {
        override fun onViewHolderLongClick(clickView: View, viewHolderView: View, item: ChatRoomMessage): Boolean {
            // Only text messages get the copy menu; long presses on others are consumed without
            // one.
            if (item.msgType != MsgTypeEnum.text) return true
            val items = listOf("复制消息")
            MaterialDialog(container.activity).show {
                listItems(items = items) { _, _, text ->
                    if (text == "复制消息") {
                        val content = item.content
                        ClipboardUtil.clipboardCopyText(container.activity, content)
                    }
                }
            }
            return true
        }

        // Failed outgoing messages are resent. Other outgoing file messages with neither a path
        // nor a thumbnail path download their attachment, and other outgoing messages are resent.
        // Incoming messages download their attachment.
        override fun onFailedBtnClick(resendMessage: ChatRoomMessage) {
            if (resendMessage.direct == MsgDirectionEnum.Out) {
                if (resendMessage.status == MsgStatusEnum.fail) {
                    this@ChatRoomMessageListPanel.resendMessage(resendMessage)
                } else {
                    if (resendMessage.attachment is FileAttachment) {
                        val attachment = resendMessage.attachment as FileAttachment?
                        val path = attachment!!.path
                        val thumbPath = attachment.thumbPath
                        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(thumbPath)) {
                            NIMClient.getService(ChatRoomService::class.java)
                                .downloadAttachment(resendMessage, true)
                        }
                    } else {
                        this@ChatRoomMessageListPanel.resendMessage(resendMessage)
                    }
                }
            } else {
                NIMClient.getService(ChatRoomService::class.java)
                    .downloadAttachment(resendMessage, true)
            }
        }

        // Touching the list asks the proxy to collapse the input panel.
        override fun onTouch() {
            container.proxy.shouldCollapseInputPanel()
        }
    }

    companion object {
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300,000.
         */
        const val displayMsgTimeWithInterval = 5 * 60 * 1000L
    }
}
