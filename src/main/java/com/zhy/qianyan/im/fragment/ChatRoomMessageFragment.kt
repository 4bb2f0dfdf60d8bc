/*
 * Runs one chat room conversation screen. It builds a message list panel and an input panel around
 * a shared Container, and acts as their ModuleProxy, so the panels call back here to send
 * messages, collapse input or toggle the warm-up strip. Chat room messages from the NIM observer,
 * registered in initData and removed in onDestroy, are filtered and then passed to the list panel.
 * Member-join notifications become a uid list posted on RxBus. A soft-keyboard listener shows the
 * warm-up strip only while the keyboard is hidden, unless a panel has switched that off.
 */
package com.zhy.qianyan.im.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.adapter.BottomWarmUpAdapter
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMMessageFilter
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.im.module.ModuleProxy
import com.zhy.qianyan.im.module.input.ChatRoomInputPanel
import com.zhy.qianyan.im.module.input.actions.BaseAction
import com.zhy.qianyan.im.module.input.actions.CameraAction
import com.zhy.qianyan.im.module.input.actions.DiaryAction
import com.zhy.qianyan.im.module.input.actions.DiceAction
import com.zhy.qianyan.im.module.input.actions.FaceAction
import com.zhy.qianyan.im.module.input.actions.GiftAction
import com.zhy.qianyan.im.module.input.actions.ImageAction
import com.zhy.qianyan.im.module.input.actions.PkAction
import com.zhy.qianyan.im.module.input.actions.TopicAction
import com.zhy.qianyan.im.module.list.ChatRoomMessageListPanel
import com.zhy.qianyan.im.ui.ChatFaceDialog
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class ChatRoomMessageFragment : BaseFragmentKt(), ModuleProxy {
    private val TAG by lazy { javaClass.simpleName }
    private lateinit var messageListPanel: ChatRoomMessageListPanel                         // 消息列表面板
    private lateinit var inputPanel: ChatRoomInputPanel                                     // 输入面板
    /**
     * Panels set this through enableSoftInputChangedListener; while it is false, keyboard height
     * changes leave the warm-up strip's visibility as it is.
     */
    private var enableSoftInputChangedListener = true
    /**
     * onCreate overwrites this from the arguments, and it stays empty when the key is absent.
     */
    var mRoomId = ""
    private var mRoomName = ""

    override fun initView() {
        // Both panels get this one container, so they share the room id, name, session type and
        // this fragment as proxy.
        val container = Container(
            requireActivity(), "city_$mRoomId", mRoomId, mRoomName,
            SessionTypeEnum.ChatRoom, this
        )
        messageListPanel = ChatRoomMessageListPanel(container, rootView)
        messageListPanel.init()
        // Every other method uses inputPanel, and reading a lateinit property before it is
        // assigned throws, so initView must run before the listeners and later lifecycle calls.
        inputPanel = ChatRoomInputPanel(container, rootView, getActionList())
        inputPanel.init()
    }

    override fun initData() {
        // Paired with registerObservers(false) in onDestroy.
        registerObservers(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        // Returning false leaves scrolling to the RecyclerView; a touch only collapses the input
        // panel.
        requireView().findViewById<RecyclerView>(R.id.messageListView)?.setOnTouchListener { _, _ ->
            inputPanel.collapse(false)
            false
        }
        requireView().findViewById<ImageView>(R.id.ivWarmUp)?.setOnClickListener {
            MobClickAgentUtil.onEvent(requireContext(), "794", "点击-暖场图标")
            ChatFaceDialog(requireContext(), mRoomId, SessionTypeEnum.ChatRoom)
                .show(1)
        }
    }

    override fun onResume() {
        super.onResume()
        messageListPanel.onResume()
    }

    override fun onPause() {
        super.onPause()
        messageListPanel.onPause()
        inputPanel.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObservers(false)
        messageListPanel.onDestroy()
        inputPanel.onDestroy()
    }

    fun setRandomWarmUpEmoticon(response: RandomWarmUpEmoticon) {
        // With an empty list the strip gets no adapter at all.
        if (response.result.warmUpEmoticonList.isEmpty()) return
        requireView().findViewById<RecyclerView>(R.id.rvWarmUp)?.run {
            layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            BottomWarmUpAdapter().apply {
                setList(response.result.warmUpEmoticonList)
                setOnItemClickListener(WarmUpItemClickListener(this@run, this@ChatRoomMessageFragment, response))
            }.also {
                val footerView = layoutInflater.inflate(R.layout.rv_foot_message_warm_up, this, false)
                // The footer is added at index 0 with horizontal orientation to match the row's
                // layout manager.
                it.addFooterView(footerView, 0, LinearLayout.HORIZONTAL)
                adapter = it
            }
            addItemDecoration(WarmUpItemDecoration())
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    /**
     * The list panel handles back first, then the input panel is collapsed.
     */
    fun onBackPressed() {
        messageListPanel.onBackPressed()
        inputPanel.collapse(false)
    }

    fun hideKeyboard() {
        inputPanel.collapse(false)
    }

    /**
     * ************************* 消息收发 **********************
     */
    // 注册/注销observer
    private fun registerObservers(register: Boolean) {
        // The same observer instance is passed to register and unregister, so the SDK can match
        // and remove it.
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(incomingMessageObserver, register)
        if (register) {
            KeyboardUtils.registerSoftInputChangedListener(
                requireActivity(),
                softInputChangedListener
            )
        } else {
            // Unregistering takes the window, while registering took the activity.
            KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        }
    }

    /**
     * Each batch first updates the message list, then checks it for member enter or exit
     * notifications.
     */
    private val incomingMessageObserver = Observer<List<ChatRoomMessage>> { messages ->
        LogUtil.d(TAG, "[incomingMessageObserver]:${JSONObject.toJSON(messages)}")
        onMessageIncoming(messages)
        messages.filter {
            // The && stops the cast for non-notification messages, so only notification messages
            // are cast to ChatRoomNotificationAttachment.
            it.msgType == MsgTypeEnum.notification && (it.attachment as ChatRoomNotificationAttachment).let { notification ->
                notification.type == NotificationType.ChatRoomMemberIn || notification.type == NotificationType.ChatRoomMemberExit
            }
        }.let { listIn ->
            if (listIn.isEmpty()) return@let
            val uidList = arrayListOf<String>()
            // Only enter notifications add targets; for an enter with targets [a, b] and an exit
            // with [c], uidList is [a, b].
            listIn.forEach {
                (it.attachment as ChatRoomNotificationAttachment).let { notification ->
                    if (notification.type == NotificationType.ChatRoomMemberIn) {
                        notification.targets.forEach { target ->
                            uidList.add(target)
                        }
                    }
                }
            }
            // 通知进入聊天室的成员
            RxBus.getDefault().post(RxBusEvent(2038, uidList))
        }
    }


    private fun onMessageIncoming(messages: List<ChatRoomMessage>) {
        if (messages.isEmpty()) return
        // The list panel is called only when both the raw batch and the filtered batch are
        // non-empty.
        val filteredMsg = NIMMessageFilter.filterChatRoomMsg(messages)
        if (filteredMsg.isEmpty()) return
        messageListPanel.onIncomingMessage(filteredMsg)
    }

    private val softInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height: Int ->
            LogUtil.d(TAG, "[softInputChangedListener]:$height")
            // Height 0 means the keyboard is hidden, so the strip is shown; any positive height
            // hides it.
            if (enableSoftInputChangedListener) {
                requireView().findViewById<ConstraintLayout>(R.id.clWarmUp)?.visibility =
                    if (height == 0) View.VISIBLE else View.GONE
            }
        }

    private fun getActionList(): List<BaseAction> {
        // New action objects are built on each call; initView calls this once per panel.
        val actions = mutableListOf<BaseAction>()
        actions.add(ImageAction())
        actions.add(CameraAction())
        actions.add(GiftAction())
        actions.add(FaceAction())
        actions.add(DiaryAction())
        actions.add(TopicAction())
        actions.add(PkAction())
        actions.add(DiceAction())
        return actions
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with a null intent never reach the input panel, whatever the request or result
        // code.
        data ?: return
        inputPanel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * ModuleProxy
     */
    override fun sendMessage(msg: IMMessage): Boolean {
        // The cast expects ChatRoomMessage instances, matching the ChatRoom session type given to
        // the Container.
        val chatRoomMsg = msg as ChatRoomMessage
        NIMClientChatRoomEx.sendMessage(chatRoomMsg, onSent@{
            // The callback can arrive after the fragment is detached, and requireContext would
            // then throw, so it returns early.
            if (!isAdded) return@onSent
            when (it.msgType) {
                MsgTypeEnum.image -> {
                    MobClickAgentUtil.onEvent(requireContext(), "777", "图片-发送成功")
                }
                MsgTypeEnum.custom -> {
                    // Custom types are compared by their tip values; types not listed here record
                    // no event.
                    when ((it.attachment as CustomAttachment).type.tip) {
                        CustomAttachmentType.GiftRedPacket.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "礼物-发送成功")
                        }
                        CustomAttachmentType.EmoticonMessage.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "热图-发送成功")
                        }
                        CustomAttachmentType.DiaryMessage.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "浅记-发送成功")
                        }
                        CustomAttachmentType.TopicMessage.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "话题-发送成功")
                        }
                        CustomAttachmentType.TopicPkMessage.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "pk赛-发送成功")
                        }
                        CustomAttachmentType.GameDiceSponsorMessage.tip -> {
                            MobClickAgentUtil.onEvent(requireContext(), "777", "掷骰子-发送成功")
                        }
                    }
                }
                else -> {}
            }
        })
        // The message is added to the list at once, without waiting for the send callback, and
        // true is returned in every case.
        messageListPanel.onMessageSend(chatRoomMsg)
        return true
    }

    override fun onInputPanelExpand() {
        // Keeps the newest message in view once the panel takes up space.
        messageListPanel.scrollToBottom()
    }

    override fun shouldCollapseInputPanel() {
        inputPanel.collapse(false)
    }

    /**
     * Unlike the keyboard listener, this ignores enableSoftInputChangedListener.
     */
    override fun shouldShowBottomWarmUp() {
        requireView().findViewById<ConstraintLayout>(R.id.clWarmUp)?.visibility = View.VISIBLE
    }

    override fun shouldHideBottomWarmUp() {
        requireView().findViewById<ConstraintLayout>(R.id.clWarmUp)?.visibility = View.GONE
    }

    override fun enableSoftInputChangedListener(enable: Boolean) {
        enableSoftInputChangedListener = enable
    }

    override fun isLongClickEnabled(): Boolean {
        // Long clicks are refused while the input panel is recording.
        return !inputPanel.isRecording()
    }

    /**
     * These two proxy calls do nothing in a chat room.
     */
    override fun sayHello() {
    }

    override fun aitMember(account: String, nickname: String) {
    }


    override fun getLayoutId(): Int {
        return R.layout.fg_chat_room_message
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_ROOM_NAME = "key_room_name"

        /**
         * Room id and name go into arguments, which onCreate reads back, including after the
         * fragment is recreated.
         */
        fun newInstance(roomId: String, roomName: String): ChatRoomMessageFragment {
            val bundle = Bundle()
            bundle.putString(KEY_ROOM_ID, roomId)
            bundle.putString(KEY_ROOM_NAME, roomName)
            val fragment = ChatRoomMessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onCreate runs before the view exists, so mRoomId and mRoomName are set before initView
     * builds the Container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mRoomId = it.getString(KEY_ROOM_ID, "")
            mRoomName = it.getString(KEY_ROOM_NAME, "")
        }
    }
}
