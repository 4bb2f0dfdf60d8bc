/*
 * Shows one chat session's messages in a RecyclerView and handles loading, live updates and the
 * per-message actions. Older local history arrives in pages of 20 through the adapter's up-fetch,
 * and each page then starts a pull of server history into the NIM store. Newer messages are paged
 * through load-more only after a jump to an @-mention message. The two queries share
 * loadMessageCallback, and the mIsQueryNewMessage flag decides whether a result goes to
 * onOldMessageLoad or onNewMessageLoad. mAllMessageList keeps the unfiltered loaded messages that
 * serve as query anchors, while the adapter data holds only the messages NIMMessageFilter lets
 * through. init() must run before any other call, and onDestroy() must run to detach the NIM
 * observers that init() registers.
 */
package com.zhy.qianyan.im.module.list

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.adapter.MessageListAdapter
import com.zhy.qianyan.im.audio.MessageAudioControl
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.helper.NIMMessageFilter
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.im.repository.local.IMInteractClickDBManager
import com.zhy.qianyan.utils.ClipboardUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import java.util.Collections

/**
 * 消息列表的展示与交互
 *
 */
@SuppressLint("ClickableViewAccessibility")
class MessageListPanel(val container: Container, val rootView: View) {

    /**
     * PULL_MESSAGE_COUNT_ONCE sets the size of each server pull in pullMessage.
     * QUERY_MESSAGE_COUNT_ONCE sets the size of each local query and is also the threshold below
     * which a page counts as the last one. DISPLAY_MSG_TIME_INTERVAL works out to 5 × 60 × 1000 =
     * 300,000 ms.
     */
    companion object {
        /**
         * 每次拉取服务器历史消息到本地的数量
         */
        private const val PULL_MESSAGE_COUNT_ONCE = 100

        /**
         * 每次消息加载/查询的条数
         */
        private const val QUERY_MESSAGE_COUNT_ONCE = 20

        /**
         * 两条消息之间显示时间间隔的最小值
         */
        const val DISPLAY_MSG_TIME_INTERVAL = 5L * 60 * 1000
    }

    /**
     * Computed once from the runtime class's simple name and used only as the LogUtil tag.
     */
    private val TAG: String by lazy { javaClass.simpleName }

    /**
     * Assigned in initView, so any member that touches it before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMessageListView: RecyclerView

    /**
     * Created in initView; tapping it scrolls to the bottom after the 200 ms delay in
     * scrollToBottom.
     */
    private lateinit var mIncomingMsgPrompt: IncomingMsgPrompt

    /**
     * Created in initView; tapping it runs scrollToDesignatedPosition to jump to the message that
     * mentioned the user.
     */
    private lateinit var mAitMineMsgPrompt: AitMineMsgPrompt

    /**
     * 是否是首次加载历史消息
     */
    private var mFirstQueryOldMessage = true

    /**
     * 是否是首次加载最新消息
     */
    private var mFirstQueryNewMessage = true

    /**
     * 判断是否是加载最新消息
     */
    private var mIsQueryNewMessage = false

    /**
     * 主线程 Handler
     */
    private val mUiHandler by lazy { Handler() }

    /**
     * Holds only the filtered, displayed messages. Every index from getItemIndex or
     * findAitMineMessageIndex is a position in this data, not in mAllMessageList.
     */
    private val mAdapter by lazy { MessageListAdapter() }

    /**
     * Uuid of the message that mentioned the user, set through setAitMine. While it is empty,
     * scrollToDesignatedPosition does nothing.
     */
    private var mAitMineMessageId = ""

    /**
     * 有人@我发消息的人的 IM id
     */
    private var mAitMineMessageFromAccount = ""

    /**
     * 有人@我的消息的位置
     */
    private var mAitMineMessageIndex = -1

    /**
     * 是否展示@我的消息提醒气泡
     */
    private var mShowAitMineMsgPrompt = true

    /**
     * Stays -1 until setMicrophoneStatus is called; it is only passed through to
     * AitMineMsgPrompt.show.
     */
    private var mMicrophoneStatus = -1

    /**
     * 上次加载历史消息时第一条消息的uuid，用于判断是否已加载到顶
     */
    private var mQueryLatestMessageUUID = ""

    /**
     * 是否开启拉取历史消息到本地
     */
    private var mEnablePullMessage = true

    /**
     * 用于拉取历史消息到本地时的锚点消息
     */
    private var mPullMessageAnchor: IMMessage? = null

    /**
     * Every loaded, sent or received message before filtering, so it can be longer than the
     * adapter data. anchor() reads its first and last entries. onNewMessageLoad clears it on the
     * first jump to a mention.
     */
    private val mAllMessageList = arrayListOf<IMMessage>()

    /**
     * 新消息提醒的未读消息数
     */
    private var mNewMsgTipCount = 0

    /**
     * The views are created first because the listeners and the first query's callback use the
     * lateinit views. The observers are registered last and stay attached until onDestroy.
     */
    fun init() {
        initView()
        initListener()
        initData()
        registerObservers(true)
    }

    /**
     * Stops any voice message playing through the shared MessageAudioControl instance.
     */
    fun onPause() {
        MessageAudioControl.getInstance(container.activity).stopAudio()
    }

    /**
     * Removes the same four observer instances that init() registered.
     */
    fun onDestroy() {
        registerObservers(false)
    }

    /**
     * Drops every pending runnable on mUiHandler, such as a delayed scroll or a queued item
     * refresh, and stops audio. It returns false so the caller still handles the back press
     * itself.
     */
    fun onBackPressed(): Boolean {
        mUiHandler.removeCallbacksAndMessages(null)
        MessageAudioControl.getInstance(container.activity).stopAudio()
        return false
    }

    fun notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged()
    }

    fun setMicrophoneStatus(microphoneStatus: Int) {
        mMicrophoneStatus = microphoneStatus
    }

    /**
     * Both values are read by findAitMineMessageIndex when the first page of old messages loads.
     * If both are still empty at that point, the @ prompt is switched off for good.
     */
    fun setAitMine(messageId: String, fromAccount: String) {
        mAitMineMessageId = messageId
        mAitMineMessageFromAccount = fromAccount
    }

    /**
     * Forwards to the @ prompt, so it needs initView to have run.
     */
    fun mskViewStatus(microphoneStatus: Int, hide: Boolean) {
        mAitMineMsgPrompt.mskViewStatusChange(microphoneStatus, hide)
    }

    private fun initView() {
        mMessageListView = rootView.findViewById(R.id.messageListView)
        mMessageListView.layoutManager = LinearLayoutManager(container.activity)
        mMessageListView.adapter = mAdapter
        // Removes the over-scroll glow.
        mMessageListView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER // 去掉ios下拉的波纹

        mIncomingMsgPrompt = IncomingMsgPrompt(container.activity, rootView) {
            scrollToBottom()
        }

        mAitMineMsgPrompt = AitMineMsgPrompt(container.activity, rootView) {
            scrollToDesignatedPosition()
        }
    }

    /**
     * The scroll listener drives both prompts, the adapter modules trigger paging, and the item
     * listener handles taps and menus.
     */
    private fun initListener() {
        mMessageListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mMessageListView.layoutManager is LinearLayoutManager) {
                    val layoutManager = mMessageListView.layoutManager as LinearLayoutManager?

                    // 滚动到列表最底部，需要隐藏未读消息数
                    if (layoutManager!!.findLastCompletelyVisibleItemPosition()
                        == mAdapter.data.size - 1
                    ) {
                        mNewMsgTipCount = 0
                        mIncomingMsgPrompt.hide()
                    }

                    // 群聊滚动显示@我的消息
                    if (container.sessionTypeEnum == SessionTypeEnum.P2P) {
                        // One-to-one chats have no @ prompt, so the rest of the listener is
                        // skipped.
                        return
                    }

                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()

                    // An index of -1 means the mentioned message is not among the displayed ones.
                    // The prompt is then shown on the first scroll. mShowAitMineMsgPrompt never
                    // becomes true again, so the prompt shows at most once per panel.
                    if (mAitMineMessageIndex == -1) {
                        if (mShowAitMineMsgPrompt) {
                            mAitMineMsgPrompt.show(
                                mMicrophoneStatus,
                                mAitMineMessageFromAccount,
                                container.tid
                            )
                            mShowAitMineMsgPrompt = false
                        }
                    } else {
                        // For example, if the visible range is 10..18 and the index is 12, the
                        // message is on screen, so the prompt hides and is not offered again.
                        if (firstVisibleItemPosition <= mAitMineMessageIndex && lastVisibleItemPosition >= mAitMineMessageIndex) {
                            mAitMineMsgPrompt.hide()
                            mShowAitMineMsgPrompt = false
                        } else {
                            if (mShowAitMineMsgPrompt) {
                                mAitMineMsgPrompt.show(
                                    mMicrophoneStatus,
                                    mAitMineMessageFromAccount,
                                    container.tid
                                )
                                mShowAitMineMsgPrompt = false
                            }
                        }
                    }
                }
            }
        })
        // Up-fetch loads older pages and load-more loads newer ones. Both end in the shared
        // loadMessageCallback.
        mAdapter.upFetchModule.setOnUpFetchListener(upFetchListener)
        mAdapter.loadMoreModule.setOnLoadMoreListener(loadMoreListener)
        mAdapter.eventListener = msgItemEventListener
    }

    /**
     * Load-more stays off until scrollToDesignatedPosition turns it on, so at first only older
     * history can be paged.
     */
    private fun initData() {
        mAdapter.upFetchModule.isUpFetchEnable = true
        mAdapter.loadMoreModule.isEnableLoadMore = false
        queryOldMessage()
    }

    /**
     * 加载比锚点时间更早的消息
     */
    private fun queryOldMessage() {
        // The flag is read when the callback fires, so a result is routed by whichever query
        // started last. isUpFetching stays true until the callback clears it. anchor(false) gives
        // the oldest loaded message, or an empty message with time 0 when nothing is loaded yet.
        LogUtil.d(TAG, "查询比锚点时间更早的消息")
        mIsQueryNewMessage = false
        mAdapter.upFetchModule.isUpFetching = true
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor(false), QueryDirectionEnum.QUERY_OLD, QUERY_MESSAGE_COUNT_ONCE, true)
            .setCallback(loadMessageCallback)
    }

    /**
     * 加载比锚点时间更晚的消息
     */
    private fun queryNewMessage(messageAnchor: IMMessage) {
        // The anchor is either the newest loaded message (from loadMoreListener) or the mentioned
        // message found by uuid.
        LogUtil.d(TAG, "查询比锚点时间更晚的消息")
        mIsQueryNewMessage = true
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(
                messageAnchor,
                QueryDirectionEnum.QUERY_NEW,
                QUERY_MESSAGE_COUNT_ONCE,
                true
            )
            .setCallback(loadMessageCallback)
    }

    /**
     * 拉取服务器的消息到本地
     */
    private fun pullMessage() {
        // Called after every page of old messages. Once it is disabled by a short batch, a failure
        // or an exception, nothing in this class enables it again. The returned messages are not
        // added to mAllMessageList or to the adapter here.
        LogUtil.d(TAG, "拉取服务器的消息到本地:$mEnablePullMessage")
        if (!mEnablePullMessage) {
            return
        }
        // The first pull starts from an empty message with time 0 for this session; later pulls
        // continue from the last message of the previous batch.
        if (mPullMessageAnchor == null) {
            mPullMessageAnchor = MessageBuilder.createEmptyMessage(
                container.tid,
                container.sessionTypeEnum,
                0
            )
        }

        val types = arrayOf(
            MsgTypeEnum.text,
            MsgTypeEnum.image,
            MsgTypeEnum.audio,
            MsgTypeEnum.notification,
            MsgTypeEnum.tip,
            MsgTypeEnum.custom
        )

        NIMClient.getService(MsgService::class.java)
            .pullMessageHistoryExType(
                mPullMessageAnchor,
                0,
                PULL_MESSAGE_COUNT_ONCE,
                QueryDirectionEnum.QUERY_OLD,
                types,
                true,
                false,
                object : IMMessageFilter {
                    override fun shouldIgnore(message: IMMessage?): Boolean {
                        return when (message!!.sessionType) {
                            SessionTypeEnum.P2P -> NIMMessageFilter.filterP2PMessage(message, false)
                            SessionTypeEnum.Team -> NIMMessageFilter.filterTeamMessage(message, false)
                            else -> false
                        }
                    }
                }, false
            ).setCallback(object : RequestCallback<List<IMMessage?>?> {
                override fun onSuccess(param: List<IMMessage?>?) {
                    // For example, asking for 100 and getting 37 ends all further pulls. Getting
                    // exactly 100 keeps pulling next time, with the last returned message as the
                    // new anchor.
                    if (param!!.size < PULL_MESSAGE_COUNT_ONCE) {
                        mEnablePullMessage = false
                    }
                    if (param.isNotEmpty()) {
                        mPullMessageAnchor = param.last()
                    }
                }

                override fun onFailed(code: Int) {
                    mEnablePullMessage = false
                }

                override fun onException(exception: Throwable) {
                    mEnablePullMessage = false
                }
            })
    }

    /**
     * 加载消息的回调
     */
    private val loadMessageCallback: RequestCallbackWrapper<List<IMMessage>?> =
        object : RequestCallbackWrapper<List<IMMessage>?>() {
            // Success means code 200 with no exception. A null success result calls neither
            // handler. On failure only the spinner of the direction that was querying is reset;
            // load-more is also disabled, while up-fetch stays enabled so pulling down can retry.
            override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                when {
                    code == 200 && (exception == null) -> {
                        if (result != null) {
                            LogUtil.d(TAG, "加载消息:${JSONObject.toJSON(result)}")
                            if (mIsQueryNewMessage) {
                                onNewMessageLoad(result)
                            } else {
                                onOldMessageLoad(result)
                            }
                        }
                    }
                    else -> {
                        if (mIsQueryNewMessage) {
                            mAdapter.loadMoreModule.loadMoreFail()
                            mAdapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            mAdapter.upFetchModule.isUpFetching = false
                        }
                        LogUtil.d(TAG, "加载消息失败:$code $exception")
                    }
                }
            }
        }

    /**
     * 收到消息
     */
    fun onIncomingMessage(messages: List<IMMessage>) {
        // Receives a batch of new messages. Messages from other sessions are skipped, but the last
        // message of the batch decides the counter and the scrolling.
        LogUtil.d(TAG, "onIncomingMessage:${JSONObject.toJSON(messages)}")

        // 是否是最后一条可见（消息列表最底部）
        val isLastMessageVisible = isLastMessageVisible()

        // Visibility is checked before the append, because adding items moves the last index.
        var needRefresh = false
        val addedListItems = ArrayList<IMMessage>(messages.size)
        for (message in messages) {
            if (!isMyMessage(message)) {
                continue
            }
            mAllMessageList.add(message)
            mAdapter.addData(message)
            addedListItems.add(message)
            needRefresh = true
        }

        if (needRefresh) {
            // Only the adapter data is re-sorted by time; mAllMessageList keeps arrival order.
            sortMessages(mAdapter.data)
            mAdapter.notifyDataSetChanged()
        }
        // 更新显示的消息时间
        mAdapter.updateShowTimeItem(addedListItems, false, true)

        // 最新一条消息属于当前会话时处理提醒和滚动
        val message = messages[messages.size - 1]
        if (isMyMessage(message)) {
            // 未读消息数加一，最多到99
            if (mNewMsgTipCount < 99) {
                mNewMsgTipCount += 1
            }

            // 如果已显示最后一条，就直接滚到底
            if (isLastMessageVisible || message.fromAccount == UserInfo.getUserInfo().userId.toString()) {
                // The view also scrolls when the last message came from the signed-in user,
                // compared as the user id in string form.
                doScrollToBottom()
            } else {
                // Otherwise the unread count goes on the new-message prompt, and its tap scrolls
                // down.
                mIncomingMsgPrompt.show(mNewMsgTipCount.toString())
            }
        }
    }

    /**
     * 消息发送后交由该函数处理
     */
    fun onMessageSend(message: IMMessage) {
        // Only the session id is compared here, not the session type. The show-time flags are
        // worked out before the message joins the adapter, then it is appended to both lists and
        // the view scrolls smoothly to it.
        LogUtil.d(TAG, "onMessageSend:$message")
        if (container.tid != message.sessionId) {
            return
        }
        val addedListItems = arrayListOf(message)
        // 更新显示的消息时间
        mAdapter.updateShowTimeItem(addedListItems, false, true)
        // 把消息添加到总的消息列表里
        mAllMessageList.addAll(addedListItems)
        // 添加到showMessages里去
        mAdapter.addData(addedListItems)
        doScrollToBottom()
    }

    /**
     * With an empty adapter, size - 1 is -1 and the layout manager reports -1 when nothing is
     * visible, so the result is true.
     */
    private fun isLastMessageVisible(): Boolean {
        val layoutManager = mMessageListView.layoutManager as LinearLayoutManager?
        return layoutManager!!.findLastCompletelyVisibleItemPosition() >= mAdapter.data.size - 1
    }

    /**
     * 找到有人@我的消息的位置
     */
    private fun findAitMineMessageIndex(list: List<IMMessage>) {
        // The scan uses the page it is given. For a page inserted at index 0 its positions equal
        // the adapter positions at that moment. The last match wins, and no match leaves the
        // previous index as it was.
        if (container.sessionTypeEnum == SessionTypeEnum.P2P) {
            return
        }

        val length = mAitMineMessageId.length
        val length1 = mAitMineMessageFromAccount.length
        // With neither an id nor a sender set, there is no mention to point at, so the prompt is
        // switched off.
        if (length == 0 && length1 == 0) {
            mShowAitMineMsgPrompt = false
            return
        }

        for ((i, item) in list.withIndex()) {
            if (item.uuid == mAitMineMessageId) {
                mAitMineMessageIndex = i
            }
        }
    }

    /**
     * 滚动到指定的位置
     */
    private fun scrollToDesignatedPosition() {
        // Runs when the @ prompt is tapped.
        if (mAitMineMessageId.isEmpty()) {
            return
        }

        // Analytics event for tapping the @ prompt.
        MobClickAgentUtil.onEvent(container.activity, "299", "点击-@提醒")

        // If the message is already displayed, the view just scrolls to its adapter position.
        if (mAitMineMessageIndex != -1) {
            mMessageListView.smoothScrollToPosition(mAitMineMessageIndex)
        } else {
            // 锚点不存在，需要跳转到对应的聊天记录
            NIMClient.getService(MsgService::class.java)
                .queryMessageListByUuid(arrayListOf(mAitMineMessageId))
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    // The prompt hides whether or not the lookup finds anything. A found message
                    // becomes mAitMineMessage, load-more is enabled, and queryNewMessage pages
                    // forward from it; onNewMessageLoad then rebuilds the list starting at that
                    // message.
                    override fun onSuccess(param: List<IMMessage>?) {
                        mShowAitMineMsgPrompt = false
                        mAitMineMsgPrompt.hide()

                        if (param == null || param.isEmpty()) {
                            LogUtil.d(TAG, "[scrollToDesignatedPosition] 查找失败:$mAitMineMessageId 为Null或者为空")
                            return
                        }

                        val message = param.first()
                        mAitMineMessage = message
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                        queryNewMessage(message)
                    }

                    override fun onFailed(code: Int) {
                        mShowAitMineMsgPrompt = false
                        mAitMineMsgPrompt.hide()
                        LogUtil.d(TAG, "[scrollToDesignatedPosition] 查找失败:$mAitMineMessageId code:$code")
                    }

                    override fun onException(exception: Throwable?) {
                        mShowAitMineMsgPrompt = false
                        mAitMineMsgPrompt.hide()
                        LogUtil.d(TAG, "[scrollToDesignatedPosition] 查找失败:$mAitMineMessageId exception:$exception")
                    }
                })
        }
    }

    /**
     * Posted with a 200 ms delay on mUiHandler, so onBackPressed can still cancel it.
     */
    fun scrollToBottom() {
        mUiHandler.postDelayed({ doScrollToBottom() }, 200)
    }

    @JvmOverloads
    private fun doScrollToBottom(smooth: Boolean = true) {
        LogUtil.d(TAG, "[doScrollToBottom]:$smooth ${mAdapter.data.size}")
        if (mAdapter.data.size > 0) {
            if (smooth) {
                mMessageListView.smoothScrollToPosition(mAdapter.data.size - 1)
            } else {
                mMessageListView.scrollToPosition(mAdapter.data.size - 1)
            }
        }
    }

    /**
     * 消息列表排序
     */
    private val comp = Comparator { o1: IMMessage, o2: IMMessage ->
        val time1 = o1.time
        val time2 = o2.time
        // The Long difference is mapped to -1, 0 or 1 instead of being cast to Int, which could
        // truncate large gaps. For example, times 1000 and 4000 give -3000, so the result is -1.
        val diff = time1 - time2
        if (diff == 0L) 0 else if (diff < 0) -1 else 1
    }

    /**
     * Collections.sort is stable, so messages with equal times keep their current order.
     */
    private fun sortMessages(list: MutableList<IMMessage>) {
        if (list.isEmpty()) {
            return
        }
        Collections.sort(list, comp)
    }

    /**
     * 按uuid查找到的@我的消息
     */
    private var mAitMineMessage: IMMessage? = null

    /**
     * 消息改变状态，收发都走这里描述
     */
    private val messageStatusObserver = Observer { message: IMMessage ->
        if (!isMyMessage(message)) {
            // Status changes from other sessions are ignored.
            return@Observer
        }
        LogUtil.d(TAG, "消息状态变更:${JSONObject.toJSON(message)}")
        onMessageStatusChange(message)
    }

    /**
     * There is no session check here; progress for a uuid that is not displayed just finds index
     * -1 in onAttachmentProgressChange.
     */
    private val attachmentProgressObserver = Observer { progress: AttachmentProgress ->
        onAttachmentProgressChange(progress)
    }

    /**
     * 撤回消息通知（包括自己发的和收到的）
     */
    private val revokeMessageObserver = Observer { messageRevokeNotification: RevokeMsgNotification ->
        if (messageRevokeNotification.message == null) {
            // A notification without a message gives nothing to remove.
            return@Observer
        }
        if (container.tid != messageRevokeNotification.message!!.sessionId) {
            return@Observer
        }

        // The revoked message is removed from the local history and the adapter, without
        // relocating the time labels.
        deleteItem(messageRevokeNotification.message, false)
        LogUtil.d(TAG, "撤回了消息")
    }

    /**
     * 删除本地消息通知
     */
    private val deleteMsgSelfObserver = Observer { message: IMMessage ->
        deleteItem(message, true)
    }

    /**
     * The same val instances are passed for register and unregister, so onDestroy detaches exactly
     * what init attached.
     */
    private fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeMsgStatus(messageStatusObserver, register)
        service.observeAttachmentProgress(attachmentProgressObserver, register)
        service.observeRevokeMessage(revokeMessageObserver, register)
        service.observeDeleteMsgSelf(deleteMsgSelfObserver, register)
    }

    /**
     * 消息发送、接收的状态发生改变，该状态包括发送进度、发送状态、附件的下载状态、语音是否播放
     */
    private fun onMessageStatusChange(message: IMMessage) {
        // Messages that NIMMessageFilter marks as no-notify never update the list.
        if (NIMMessageFilter.isNoNotifyMsg(message)) {
            return
        }
        // Outgoing custom messages not yet in the list are appended through onMessageSend,
        // before the in-place refresh below.
        if (message.direct == MsgDirectionEnum.Out && message.msgType == MsgTypeEnum.custom && getItemIndex(message.uuid) == -1) {
            onMessageSend(message)
        }
        // 找到这条消息，刷新并更新它
        val uuid = message.uuid
        // The lookup runs after the possible append above, so a custom message added there is
        // found here too.
        val index = getItemIndex(uuid)
        if (index in 0 until mAdapter.data.size) {
            // The displayed item is replaced by the instance from the event, so later binds see
            // its new status.
            mAdapter.data[index] = message

            // 这里更新消息是否显示时间
            val addedListItems = arrayListOf(message)
            mAdapter.updateShowTimeItem(addedListItems, false, true)

            refreshViewHolderByIndex(index)
        }
    }

    /**
     * 处理附件上传/下载进度
     */
    private fun onAttachmentProgressChange(progress: AttachmentProgress) {
        // The fraction is transferred over total, for example 256 / 1024 = 0.25. With a total of 0
        // the float division gives NaN or Infinity instead of throwing.
        val uuid = progress.uuid
        val index = getItemIndex(uuid)
        if (index in 0 until mAdapter.data.size) {
            val message = mAdapter.data[index]
            val fraction = 1.0f * progress.transferred / progress.total
            LogUtil.d(TAG, "消息附件上传/下载进度观察者:${progress.uuid} $fraction")
            mAdapter.putProgress(message, fraction)
            refreshViewHolderByIndex(index)
        }
    }

    /**
     * notifyItemChanged runs on the main thread through mUiHandler. The index is captured when the
     * task is posted, so it refreshes whatever sits at that position when it runs.
     */
    private fun refreshViewHolderByIndex(index: Int) {
        mUiHandler.post {
            if (index < 0) return@post
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * 消息是否属于当前会话
     */
    private fun isMyMessage(message: IMMessage): Boolean {
        // Both the session type and the id must match the container's. A null session id never
        // matches.
        return message.sessionType == container.sessionTypeEnum
                && message.sessionId != null
                && message.sessionId == container.tid
    }

    /**
     * Linear scan of the adapter data that returns the first position with an equal uuid, or -1.
     * TextUtils.equals also accepts null uuids.
     */
    private fun getItemIndex(uuid: String): Int {
        for (i in 0 until mAdapter.data.size) {
            val message = mAdapter.data[i]
            if (TextUtils.equals(message.uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    /**
     * 下拉加载更早的消息
     */
    private val upFetchListener = object : OnUpFetchListener {
        override fun onUpFetch() {
            // Each pull-down loads the 20 messages before the oldest loaded message.
            queryOldMessage()
        }
    }

    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            // Uses the newest message in mAllMessageList as the anchor, which may be one that the
            // filter hid.
            queryNewMessage(anchor(true))
        }
    }

    /**
     * 消息item点击事件
     */
    private val msgItemEventListener = object : MessageListAdapter.ViewHolderEventListener {
        override fun onTouch() {
            // Any touch on a message asks the container's proxy to collapse the input panel.
            container.proxy.shouldCollapseInputPanel()
        }

        // Copy is offered only for text messages, and revoke only for outgoing messages that did
        // not fail. Delete is always offered. For example, a failed outgoing image shows only
        // delete.
        override fun onViewHolderLongClick(clickView: View, viewHolderView: View, item: IMMessage): Boolean {
            var operationItems: List<String>
            if (item.msgType == MsgTypeEnum.text) {
                operationItems = if (item.status == MsgStatusEnum.fail) {
                    listOf("复制消息", "删除消息")
                } else if (item.direct == MsgDirectionEnum.Out) {
                    listOf("复制消息", "撤回消息", "删除消息")
                } else {
                    listOf("复制消息", "删除消息")
                }
            } else {
                operationItems = if (item.status == MsgStatusEnum.fail) {
                    listOf("删除消息")
                } else if (item.direct == MsgDirectionEnum.Out) {
                    listOf("撤回消息", "删除消息")
                } else {
                    listOf("删除消息")
                }
            }

            // The chosen action is matched by its label, so the strings in the lists above and in
            // these branches must stay identical.
            MaterialDialog(container.activity).show {
                listItems(items = operationItems) { _, _, text ->
                    when (text) {
                        "复制消息" -> ClipboardUtil.clipboardCopyText(container.activity, item.content)
                        "撤回消息" -> {
                            NIMClient.getService(MsgService::class.java).revokeMessage(item).setCallback(
                                object : RequestCallback<Void> {
                                    override fun onSuccess(param: Void?) {
                                        // On a successful revoke the item is removed without
                                        // relocating the time labels, and NIMClientMsgEx records
                                        // the revoke with the current user's id.
                                        deleteItem(item, false)
                                        NIMClientMsgEx.revokeMessage(item, UserInfo.getUserInfo().userId.toString())
                                    }

                                    override fun onFailed(code: Int) {
                                        when {
                                            // Code 508 gets the toast saying messages sent more
                                            // than two minutes ago cannot be revoked; any other
                                            // code is shown raw.
                                            code == 508 -> {
                                                ToastUtil.showShort(
                                                    container.activity,
                                                    "发送时间超过2分钟的消息，不能被撤回"
                                                )
                                            }
                                            else -> ToastUtil.showShort(
                                                container.activity,
                                                "revoke msg failed, code:$code"
                                            )
                                        }
                                    }

                                    // Exceptions during revoke give the user no feedback.
                                    override fun onException(exception: Throwable?) {}
                                }
                            )
                        }
                        "删除消息" -> deleteItem(item, true)
                    }
                }
            }
            // Returning true consumes the long click.
            return true
        }

        // A failed outgoing message is resent. An outgoing file message that did not fail is
        // downloaded only if it has neither a local path nor a thumbnail path, and is otherwise
        // left alone. Other outgoing messages are resent, and incoming ones download their
        // attachment.
        override fun onFailedBtnClick(resendMessage: IMMessage) {
            if (resendMessage.direct == MsgDirectionEnum.Out) {
                if (resendMessage.status == MsgStatusEnum.fail) {
                    this@MessageListPanel.resendMessage(resendMessage)
                } else {
                    if (resendMessage.attachment is FileAttachment) {
                        val attachment = resendMessage.attachment as FileAttachment
                        if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
                            NIMClient.getService(MsgService::class.java)
                                .downloadAttachment(resendMessage, true)
                        }
                    } else {
                        this@MessageListPanel.resendMessage(resendMessage)
                    }
                }
            } else {
                NIMClient.getService(MsgService::class.java).downloadAttachment(resendMessage, true)
            }
        }

        // The checks run in order: analytics, then a return when no emoticon data has been set,
        // then the fast-click guard, then the membership check.
        override fun onInteractClick(message: IMMessage) {
            MobClickAgentUtil.onEvent(container.activity, "291", "点击-欢迎")

            if (mRandomWarmUpEmoticon == null) {
                return
            }

            if (PhoneUtils.isFastClick()) return

            val selfUid = UserInfo.getUserInfo().userId.toString()

            // If the sender is no longer a member of the group, the user gets a toast and the
            // stored SayHi record for that pair is deleted.
            if (IMUserAndTeamCache.getGroupMember(
                    container.account,
                    message.fromAccount
                ) == null
            ) {
                ToastUtil.showShort(container.activity, "该用户已退出群聊哦~")
                IMInteractClickDBManager.delete(
                    message.fromAccount,
                    container.account,
                    "SayHi",
                    selfUid
                )
                return
            }

            // 判断需要发送欢迎EMOJI还是随机暖场EMOJI
            val queryInteractBean = IMInteractClickDBManager.query(
                message.fromAccount,
                container.account,
                "SayHi",
                selfUid
            )
            // With no record or a count of 0, the welcome emoticon is sent; otherwise the warm-up
            // emoticons are used in turn.
            if (queryInteractBean == null || queryInteractBean.count == 0) {
                val welcome = mRandomWarmUpEmoticon!!.result.welcome
                NIMClientMsgEx.sendEmoticonMessage(
                    container.tid,
                    container.sessionTypeEnum,
                    welcome.id,
                    welcome.name,
                    welcome.icon,
                    welcome.source_id
                )
            } else {
                val warmUpEmoticonList = mRandomWarmUpEmoticon!!.result.warmUpEmoticonList
                // The position wraps: with 3 emoticons, clicks use 0, 1, 2 and then start again at
                // 0. An empty list throws IndexOutOfBoundsException on the lookup below.
                if (mLastRandomPosition >= warmUpEmoticonList.size) {
                    mLastRandomPosition = 0
                }
                val bean = warmUpEmoticonList[mLastRandomPosition]
                NIMClientMsgEx.sendEmoticonMessage(
                    container.tid,
                    container.sessionTypeEnum,
                    bean.id,
                    bean.name,
                    bean.icon,
                    bean.source_id
                )
                mLastRandomPosition++
            }

            // The SayHi record for this sender, group and user is updated after either kind of
            // emoticon is sent.
            IMInteractClickDBManager.update(
                message.fromAccount,
                container.account,
                "SayHi",
                selfUid
            )
        }

        override fun onPortraitLongClick(item: IMMessage) {
            // Long-pressing an avatar passes the sender's account and display name to the proxy's
            // @ function.
            container.proxy.aitMember(item.fromAccount, DisplayNameHelper.getDisplayNameWithoutMe(container.tid, item.fromAccount))
        }
    }

    /**
     * 重新发送消息
     */
    internal fun resendMessage(message: IMMessage) {
        // 列表中的这条消息置为发送中，移除后重新添加到末尾
        val index = getItemIndex(message.uuid)
        // A displayed message is set to sending, deleted from the local history and the adapter,
        // and appended again through onMessageSend so it moves to the bottom. The resend itself
        // runs even when the message is not displayed.
        if (index in 0 until mAdapter.data.size) {
            val messageItem = mAdapter.data[index]
            messageItem.status = MsgStatusEnum.sending
            deleteItem(messageItem, true)
            onMessageSend(messageItem)
        }
        // 重新发送
        NIMClientMsgEx.resendMessage(message)
    }

    /**
     * 删除消息
     */
    internal fun deleteItem(message: IMMessage, isRelocateTime: Boolean) {
        // Deletes the message from the local chat history through NIMClientMsgEx and removes it
        // from the adapter; mAllMessageList is not changed.
        NIMClientMsgEx.deleteChattingHistory(message)
        mAdapter.deleteItem(message, isRelocateTime)
    }

    /**
     * Fewer than 20 results means the top of the history is reached. A full page whose first uuid
     * matches the previous page's first uuid means the same page came back again, so up-fetch
     * stops. For example, if two successive pages both start with uuid X, the second one ends
     * paging.
     */
    private fun onOldMessageLoad(messages: List<IMMessage>) {
        LogUtil.d(TAG, "[onOldMessageLoad]:${messages.size}")

        if (messages.size < QUERY_MESSAGE_COUNT_ONCE) {
            mAdapter.upFetchModule.isUpFetchEnable = false
        } else if (messages.first().uuid == mQueryLatestMessageUUID) {
            mAdapter.upFetchModule.isUpFetchEnable = false
        } else {
            mQueryLatestMessageUUID = messages.first().uuid
        }

        // 【这里必须先加到总的消息列表里】
        mAllMessageList.addAll(0, messages)
        // Only messages that pass NIMMessageFilter are displayed; mAllMessageList has just
        // received all of them.
        val curShowMessage = NIMMessageFilter.filterMsg(messages)

        // If messages arrived or were sent before the first page returned, setList replaces them
        // with the page. Otherwise the page is inserted above the current items.
        if (mFirstQueryOldMessage && mAdapter.data.isNotEmpty()) {
            mAdapter.setList(curShowMessage)
        } else {
            mAdapter.addData(0, curShowMessage)
        }

        // Clears the up-fetch spinner that queryOldMessage set.
        mAdapter.upFetchModule.isUpFetching = false

        // 这里更新消息是否显示时间
        mAdapter.updateShowTimeItem(curShowMessage, true, mFirstQueryOldMessage)

        // The first page alone triggers the one-to-one greeting and jumps to the bottom without
        // animation.
        if (mFirstQueryOldMessage) {
            if (container.sessionTypeEnum == SessionTypeEnum.P2P) {
                container.proxy.sayHello()
            }
            doScrollToBottom(false)
        }

        // Looks for the mentioned message only in this page.
        findAitMineMessageIndex(curShowMessage)

        if (container.sessionTypeEnum == SessionTypeEnum.Team) {
            // Group chats refresh read receipts for the whole unfiltered page.
            NIMClient.getService(TeamService::class.java).refreshTeamMessageReceipt(messages)
        }

        // Cleared before the pull so that later pages are prepended rather than replacing the
        // list.
        mFirstQueryOldMessage = false

        // 将服务器的历史消息拉到本地
        pullMessage()
    }

    private fun onNewMessageLoad(messages: List<IMMessage>) {
        LogUtil.d(TAG, "[onNewMessageLoad]:${messages.size}")

        // A batch shorter than 20 ends load-more and turns it off; a full batch lets it run again.
        if (messages.size < QUERY_MESSAGE_COUNT_ONCE) {
            mAdapter.loadMoreModule.loadMoreEnd()
            mAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        val messageList: MutableList<IMMessage> = messages.toMutableList()
        // On the first forward page after a jump, the mentioned message itself is put at the front
        // of the batch.
        if (mFirstQueryNewMessage && mAitMineMessage != null) {
            messageList.add(0, mAitMineMessage!!)
        }

        if (mFirstQueryNewMessage) {
            // The first forward page throws away the history loaded before the jump. Anchors then
            // restart from the mentioned message, so up-fetch continues above it.
            mAllMessageList.clear()
        }
        mAllMessageList.addAll(messageList)
        val curShowMessage = NIMMessageFilter.filterMsg(messageList)

        if (mFirstQueryNewMessage) {
            mAdapter.setList(curShowMessage)
        } else {
            mAdapter.addData(curShowMessage)
        }

        // 这里更新消息是否显示时间
        mAdapter.updateShowTimeItem(curShowMessage, true, mFirstQueryOldMessage)

        // The mentioned message sits at position 0, so the list jumps to the top to show it.
        if (mFirstQueryNewMessage) {
            mMessageListView.scrollToPosition(0)
        }

        if (container.sessionTypeEnum == SessionTypeEnum.Team) {
            NIMClient.getService(TeamService::class.java)
                .refreshTeamMessageReceipt(messages)
        }

        // Later forward pages are appended instead of replacing the list.
        mFirstQueryNewMessage = false
    }

    fun setRandomWarmUpEmoticon(response: RandomWarmUpEmoticon) {
        // Until this is called, onInteractClick returns before sending anything.
        mRandomWarmUpEmoticon = response
    }

    /**
     * 欢迎表情和暖场表情数据
     */
    internal var mRandomWarmUpEmoticon: RandomWarmUpEmoticon? = null
    /**
     * Index of the next warm-up emoticon to send; onInteractClick wraps it to 0 when it reaches
     * the list size.
     */
    internal var mLastRandomPosition = 0

    /**
     * 构造锚点
     */
    private fun anchor(isLast: Boolean): IMMessage {
        // When nothing is loaded, the anchor is an empty message with time 0 for this session.
        // isLast true gives the newest loaded message, used by load-more; false gives the oldest,
        // used by up-fetch. The list is the unfiltered one, so hidden messages also count as
        // anchors.
        LogUtil.d(TAG, "[anchor] 适配器:${mAdapter.data.size} 全部:${mAllMessageList.size}")
        return if (mAllMessageList.isEmpty()) {
            MessageBuilder.createEmptyMessage(container.tid, container.sessionTypeEnum, 0)
        } else {
            if (isLast) {
                mAllMessageList.last()
            } else {
                mAllMessageList.first()
            }
        }
    }
}
