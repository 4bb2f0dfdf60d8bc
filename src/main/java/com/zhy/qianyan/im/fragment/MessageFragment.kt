/*
 * Drives one chat conversation screen. Arguments supply the target id, tid, name and session type,
 * and initView builds a Container from them and from this fragment, acting as ModuleProxy, for a
 * MessageListPanel and an InputPanel. Incoming messages come through an observer registered in
 * initData and removed in onDestroy; they are filtered and handed to the list panel. Outgoing
 * messages pass through sendMessage, which attaches team @ push data, sends the message and echoes
 * it into the list. The hosting screen sets the microphone, advert and warm-up state through
 * public methods, and taps on those views go back to it through ConversationCallback.
 */
package com.zhy.qianyan.im.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MemberPushOption
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.ChatAdvertData
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.adapter.BottomWarmUpAdapter
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.helper.NIMMessageFilter
import com.zhy.qianyan.im.listener.ConversationCallback
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.im.module.ModuleProxy
import com.zhy.qianyan.im.module.input.InputPanel
import com.zhy.qianyan.im.module.input.actions.BaseAction
import com.zhy.qianyan.im.module.input.actions.CameraAction
import com.zhy.qianyan.im.module.input.actions.CashRedPacketAction
import com.zhy.qianyan.im.module.input.actions.DiaryAction
import com.zhy.qianyan.im.module.input.actions.DiceAction
import com.zhy.qianyan.im.module.input.actions.FaceAction
import com.zhy.qianyan.im.module.input.actions.GiftAction
import com.zhy.qianyan.im.module.input.actions.ImageAction
import com.zhy.qianyan.im.module.input.actions.PkAction
import com.zhy.qianyan.im.module.input.actions.TopicAction
import com.zhy.qianyan.im.module.input.ait.AitManager
import com.zhy.qianyan.im.module.list.MessageListPanel
import com.zhy.qianyan.im.repository.local.FocusUserDBManager
import com.zhy.qianyan.im.ui.ChatFaceDialog
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * As ModuleProxy, this fragment is the object the panels call back for sending, greeting, @
 * insertion, warm-up visibility and keyboard-listener toggling.
 */
class MessageFragment : BaseFragmentKt(), ModuleProxy {

    /**
     * Set only in initView, so onPause, onDestroy, onResume and the public methods throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var messageListPanel: MessageListPanel
    private lateinit var inputPanel: InputPanel          // 输入面板管理模块
    /**
     * Null until setCallBack is called; every use is a safe call, so touches and clicks before
     * then go nowhere.
     */
    private var listener: ConversationCallback? = null
    private val TAG: String by lazy { javaClass.simpleName }
    /**
     * -1 means no status has arrived yet, so the first setMicrophoneStatus call always differs and
     * updates the icon; only 0 is treated as the plain state, and any other value counts as
     * active.
     */
    private var mMicrophoneStatus = -1
    /**
     * Null until setBottomAdvert runs, and until then advert taps do nothing.
     */
    private var advertData: ChatAdvertData.ResultBean.AdvertData? = null
    /**
     * Created only for Team sessions; in P2P sessions it stays null and every @ step is skipped.
     */
    private var aitManager: AitManager? = null
    /**
     * When false, the keyboard listener leaves the warm-up layout as it is.
     */
    private var enableSoftInputChangedListener = true
    /**
     * Must be loaded before actionList is read, because CashRedPacketAction receives this value
     * when it is built.
     */
    private var mFirstOpenRedPacket = true

    private var mTargetId: String = ""
    /**
     * mTid is the session id used for the chatting account, the recent contact, the enter notice
     * and the face dialog, while mTargetId is used for @ lookup, greetings, storage keys and the
     * club check.
     */
    var mTid: String = ""
    private var mName: String = ""
    var mSessionTypeEnum: SessionTypeEnum = SessionTypeEnum.P2P

    companion object {
        private const val KEY_TARGET_ID = "key_target_id"
        private const val KEY_TID = "key_tid"
        private const val KEY_NAME = "key_name"
        private const val KEY_SESSION_TYPE = "key_session_type"
        /**
         * Puts the values into the fragment arguments so that onCreate reads them back, including
         * after the framework recreates the fragment.
         */
        fun newInstance(
            targetId: String,
            tid: String,
            name: String,
            sessionTypeEnum: SessionTypeEnum,
        ): MessageFragment {
            val args = Bundle()
            args.putString(KEY_TARGET_ID, targetId)
            args.putString(KEY_TID, tid)
            args.putString(KEY_NAME, name)
            args.putSerializable(KEY_SESSION_TYPE, sessionTypeEnum)
            val fragment = MessageFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are missing, all three strings stay empty and the session type stays P2P.
        arguments?.let {
            mTargetId = it.getString(KEY_TARGET_ID) ?: ""
            mTid = it.getString(KEY_TID) ?: ""
            mName = it.getString(KEY_NAME) ?: ""
            // The safe cast falls back to P2P when the key is absent or holds something that is
            // not a SessionTypeEnum.
            mSessionTypeEnum = (it.getSerializable(KEY_SESSION_TYPE) as? SessionTypeEnum)
                ?: SessionTypeEnum.P2P
        }
    }

    override fun getLayoutId(): Int = R.layout.fg_message

    override fun initView() {
        // The key includes the current user id, so each account keeps its own flag; it reads true
        // when nothing has been stored yet.
        mFirstOpenRedPacket = SPUtils.getBoolean(
            requireContext(),
            "im_action_cash_red_packet_first_open_" + UserInfo.getUserInfo().userId,
            true
        )
        val container = Container(
            requireActivity(),
            mTargetId,
            mTid,
            mName,
            mSessionTypeEnum,
            this
        )
        messageListPanel = MessageListPanel(container, rootView)
        messageListPanel.init()
        // actionList builds a fresh list of nine actions here, using the red-packet flag read just
        // above.
        inputPanel = InputPanel(container, rootView, actionList)

        // The @ manager and the input panel are linked both ways: the manager watches the typed
        // text, and the input panel receives the text changes the manager makes. Both links are
        // set up before inputPanel.init().
        if (mSessionTypeEnum == SessionTypeEnum.Team) {
            aitManager = AitManager(requireActivity(), mTargetId)
            inputPanel.addAitTextWatcher(aitManager)
            aitManager?.setTextChangeListener(inputPanel)
        }
        inputPanel.init()
        inputPanel.showMoreMark(mFirstOpenRedPacket)
    }


    override fun initData() {
        // Registration here is paired with registerObservers(false) in onDestroy.
        registerObservers(true)
        if (mSessionTypeEnum == SessionTypeEnum.Team) {
            // Only team sessions announce the user's entry, and they use mTid.
            NIMClientMsgEx.sendUserEnterChatMessage(mTid)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        if (messageListView != null) {
            // Each touch on the list collapses the input panel and notifies the host. Returning
            // false leaves the event to the RecyclerView, so scrolling still works.
            messageListView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideKeyboard()
                    listener?.onTouch()
                    return false
                }
            })
        }
        if (ivMicrophone != null) {
            ivMicrophone.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Microphone and gift taps reach the host only in Team sessions; in other
                    // session types they do nothing.
                    if (mSessionTypeEnum == SessionTypeEnum.Team) {
                        listener?.onClickMicrophone()
                    }
                }
            })
        }

        if (ivOpenGiftView != null) {
            ivOpenGiftView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mSessionTypeEnum == SessionTypeEnum.Team) {
                        listener?.onClickGift()
                    }
                }
            })
        }

        if (ivRightAdvert != null) {
            ivRightAdvert.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // With no advert set the tap is ignored. Otherwise the advert's url type, url
                    // and title open the web view, and the title is logged with the event.
                    advertData?.let {
                        ActionUtil.toRNWebView(
                            requireActivity(),
                            it.advertUrlType,
                            it.advertUrl,
                            it.advertTitle
                        )
                        MobClickAgentUtil.onEvent(requireContext(), "393", it.advertTitle)
                    }
                }
            })
        }

        if (ivWarmUp != null) {
            ivWarmUp.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The analytics event id depends on the session type and, for non-P2P
                    // sessions, on ChatUtil.isClub(mTargetId). The face dialog opens in every
                    // case.
                    if (mSessionTypeEnum == SessionTypeEnum.P2P) {
                        MobClickAgentUtil.onEvent(requireContext(), "361", "点击-暖场图标")
                    } else {
                        if (ChatUtil.isClub(mTargetId)) {
                            MobClickAgentUtil.onEvent(requireContext(), "291", "点击-暖场图标")
                        } else {
                            MobClickAgentUtil.onEvent(requireContext(), "299", "点击-暖场图标")
                        }
                    }
                    ChatFaceDialog(
                        requireContext(),
                        mTid,
                        mSessionTypeEnum
                    ).show(1)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // 设置当前会话
        NIMClient.getService(MsgService::class.java).setChattingAccount(mTid, mSessionTypeEnum)
        // For non-P2P sessions this reads any pending "@ me" marker from the recent contact's
        // extension and passes it to the list panel, but only when both id and account are
        // non-empty. It then writes back cleared values. For example, an extension with id "m1"
        // and account "a" calls setAitMine("m1", "a"), then is stored as aitMine=false with empty
        // strings.
        if (mSessionTypeEnum != SessionTypeEnum.P2P) {
            val recent =
                NIMClient.getService(MsgService::class.java).queryRecentContact(mTid, mSessionTypeEnum)
            if (recent != null) {
                val aitMineMessageId: String =
                    recent.extension?.get("aitMineMessageId")?.toString() ?: ""
                val aitMineMessgeAccount: String =
                    recent.extension?.get("aitMineMessageFromAccount")?.toString() ?: ""
                if (aitMineMessageId.isNotEmpty() && aitMineMessgeAccount.isNotEmpty()) {
                    messageListPanel.setAitMine(aitMineMessageId, aitMineMessgeAccount)
                }
                val map = HashMap<String, Any>()
                map["aitMine"] = false
                map["aitMineMessageId"] = ""
                map["aitMineMessageFromAccount"] = ""
                // The whole extension is replaced by this new map, so any other keys it held are
                // dropped.
                recent.extension = map
                NIMClient.getService(MsgService::class.java).updateRecent(recent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both panels are paused before the chatting account is reset to none.
        messageListPanel.onPause()
        inputPanel.onPause()
        // 删除当前会话
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None
            )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, rather than in onDestroyView, pairs with the registration in
        // initData.
        registerObservers(false)
        messageListPanel.onDestroy()
        inputPanel.onDestroy()
    }

    fun setRandomWarmUpEmoticon(response: RandomWarmUpEmoticon) {
        // An empty emoticon list returns early, leaving both the list panel and the warm-up row as
        // they were.
        if (response.result.warmUpEmoticonList.isEmpty()) return
        messageListPanel.setRandomWarmUpEmoticon(response)
        // Each call installs a new horizontal layout manager and adapter, plus a footer view and a
        // WarmUpItemDecoration.
        rvWarmUp?.apply {
            val linearLayoutManager =
                LinearLayoutManager(requireActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
            val adapter = BottomWarmUpAdapter()
            adapter.setList(response.result.warmUpEmoticonList)
            adapter.setOnItemClickListener(WarmUpItemClickListener(this, this@MessageFragment, response))

            val footView = layoutInflater.inflate(
                R.layout.rv_foot_message_warm_up,
                this,
                false
            )
            adapter.addFooterView(footView, 0, 0)

            setAdapter(adapter)
            addItemDecoration(WarmUpItemDecoration())
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }


    fun onBackPressed() {
        // The input panel collapses first, then the list panel handles the back press.
        inputPanel.collapse(true)
        messageListPanel.onBackPressed()

    }

    fun setCallBack(callback: ConversationCallback) {
        listener = callback
    }

    fun setMicrophoneStatus(microphoneStatus: Int) {
        LogUtil.d(TAG, "[setMicrophoneStatus]:$microphoneStatus")
        // The list panel gets every status, even a repeated one; the icons below change only when
        // the status differs from the last one.
        messageListPanel.setMicrophoneStatus(microphoneStatus)
        if (mMicrophoneStatus == microphoneStatus) return
        mMicrophoneStatus = microphoneStatus
        if (ivMicrophone != null) {
            ivMicrophone.visibility = View.VISIBLE
            // Status 0 hides the gift button and shows the plain microphone. Any other value, e.g.
            // 1, shows the gift button and the highlighted icon.
            if (microphoneStatus == 0) {
                if (ivOpenGiftView != null) {
                    ivOpenGiftView.visibility = View.GONE
                }
                ivMicrophone.setBackgroundResource(R.drawable.microphone)
            } else {
                if (ivOpenGiftView != null) {
                    ivOpenGiftView.visibility = View.VISIBLE
                }
                ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight)
            }
        }
    }


    /**
     * 用户上麦
     */
    fun atMicrophoneDown() {
        LogUtil.d(TAG, "[atMicrophoneDown] 上麦")
        // Sets status 1 directly, so a later setMicrophoneStatus(1) counts as unchanged and does
        // not replace the running animation.
        mMicrophoneStatus = 1
        messageListPanel.setMicrophoneStatus(mMicrophoneStatus)
        if (ivMicrophone != null) {
            val microphone = ivMicrophone
            microphone.setBackgroundResource(R.drawable.microphone_anim)
            // This cast needs microphone_anim to be an animation-list drawable; otherwise it
            // throws ClassCastException.
            val animationDrawable = microphone.background as AnimationDrawable
            animationDrawable.start()
        }
    }

    /**
     * 从麦退出
     */
    fun leaveMicrophone() {
        // Stops showing the animation by restoring the static icon for the last known status,
        // without changing mMicrophoneStatus. After atMicrophoneDown that means the highlighted
        // icon.
        if (ivMicrophone != null) {
            if (mMicrophoneStatus == 0) {
                ivMicrophone.setBackgroundResource(R.drawable.microphone)
            } else {
                ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight)
            }
        }
    }

    /**
     * 禁麦
     */
    fun bannedMicrophone() {
        // Records the ban time in seconds under a key built from the target id and the current
        // user id, then restores the static icon the same way leaveMicrophone does.
        SPUtils.put(
            requireActivity(),
            "banned_microphone_" + mTargetId + "_" + UserInfo.getUserInfo().userId,
            System.currentTimeMillis() / 1000
        )
        if (ivMicrophone != null) {
            if (mMicrophoneStatus == 0) {
                ivMicrophone.setBackgroundResource(R.drawable.microphone)
            } else {
                ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight)
            }
        }
    }


    fun setBottomAdvert(advertData: ChatAdvertData.ResultBean.AdvertData) {
        // Stored before the view is touched, so taps work once the icon becomes visible.
        this.advertData = advertData
        if (ivRightAdvert != null) {
            ivRightAdvert.visibility = View.VISIBLE
            GlideImageLoader.loadImage(ivRightAdvert, advertData.advertImg, true)
        }
    }

    fun notifyDataSetChanged() {
        messageListPanel.notifyDataSetChanged()
    }

    fun mskViewStatus(hide: Boolean) {
        // Passes the current microphone status along with the hide flag.
        messageListPanel.mskViewStatus(mMicrophoneStatus, hide)
    }

    // 收到消息
    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        LogUtil.d(TAG, "[incomingMessageObserver]:" + JSONObject.toJSON(messages))
        // The whole batch is serialized to JSON for the log before it is filtered.
        onMessageIncoming(
            messages
        )
    }

    /**
     * The same observer and listener field instances are used for both registering and
     * unregistering, which lets the false call remove exactly what the true call added.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            incomingMessageObserver,
            register
        )
        if (register) {
            KeyboardUtils.registerSoftInputChangedListener(
                requireActivity(),
                softInputChangedListener
            )
        } else {
            // Unregistering works on the activity window, so the activity must still be attached
            // when onDestroy runs.
            KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        }
    }

    /**
     * ************************* 消息收发 **********************************
     */

    private fun onMessageIncoming(messages: List<IMMessage>) {
        // Nothing reaches the list panel if the batch is empty or if NIMMessageFilter removes
        // every message.
        if (messages.isEmpty()) {
            return
        }
        val temp = NIMMessageFilter.filterMsg(messages)
        if (temp.isEmpty()) {
            return
        }
        messageListPanel.onIncomingMessage(temp)
    }

    /**
     * A getter, so each read builds new action objects. The list order is the order handed to
     * InputPanel, and the red-packet action captures mFirstOpenRedPacket as it is at that moment.
     */
    private val actionList: List<BaseAction>
        get() {
            val actions = ArrayList<BaseAction>()
            actions.add(ImageAction())
            actions.add(CameraAction())
            actions.add(GiftAction())
            actions.add(FaceAction())
            actions.add(CashRedPacketAction(mFirstOpenRedPacket))
            actions.add(DiaryAction())
            actions.add(TopicAction())
            actions.add(PkAction())
            actions.add(DiceAction())
            return actions
        }


    override fun enableSoftInputChangedListener(enable: Boolean) {
        enableSoftInputChangedListener = enable
    }

    override fun sayHello() {
        // 判断本地有没有数据库，有数据库才打招呼
        FocusUserDBManager.query(UserInfo.getUserInfo().userId.toString(), mTargetId)?.let { focusUserBean ->
            if (focusUserBean.sayHello == 0) {
                MobClickAgentUtil.onEvent(requireContext(), "361", "打招呼-默认语")
                LogUtil.d(TAG, "[sayHello] 需要打招呼")
                val sayHelloMessage = MessageBuilder.
                createTextMessage(
                    mTargetId,
                    SessionTypeEnum.P2P,
                    focusUserBean.content
                )
                val remoteExtension = HashMap<String, Any>()
                remoteExtension["isFirst"] = true
                sayHelloMessage.remoteExtension = remoteExtension
                sendMessage(sayHelloMessage)
                FocusUserDBManager.updateSayHello(
                    UserInfo.getUserInfo().userId.toString(),
                    mTargetId,
                    1
                )
            }
        }
    }

    override fun aitMember(account: String, nickname: String) {
        inputPanel.aitMember(account, nickname)
    }




    // 软键盘监听
    private val softInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height: Int ->
            LogUtil.d(TAG, "[softInputChangedListener]:$height")
            // Height 0 means the keyboard is hidden, so the warm-up layout is shown; any positive
            // height hides it.
            if (enableSoftInputChangedListener) {
                val warmUpLayout = clWarmUp
                if (warmUpLayout != null) {
                    warmUpLayout.visibility =
                        if (height == 0) View.VISIBLE else View.GONE
                }
            }
        }


    // 为@我的消息添加 Push 列表
    private fun appendTeamMemberPush(message: IMMessage) {
        // Runs only in Team sessions whose @ manager returns a non-null member list. Those members
        // get a forced push carrying the message text, and the remote extension is replaced with
        // type "@" and the same member list.
        if (mSessionTypeEnum == SessionTypeEnum.Team && aitManager != null) {
            val memberPushOption = aitManager?.aitTeamMember
            if (memberPushOption != null) {
                val pushOption = MemberPushOption()
                pushOption.isForcePush = true
                pushOption.forcePushContent = message.content
                pushOption.forcePushList = memberPushOption
                message.memberPushOption = pushOption
                val map = HashMap<String, Any>()
                map["type"] = "@"
                map["atUsers"] = memberPushOption
                message.remoteExtension = map
            }
        }
    }


    fun hideKeyboard() {
        // Passes false here, while onBackPressed passes true.
        inputPanel.collapse(false)
    }

    // 发送消息后，更新聊天界面
    override fun sendMessage(msg: IMMessage): Boolean {
        // Push data is attached before sending so it travels with the message. The @ manager is
        // reset afterwards so the next message starts with no members. The method always returns
        // true.
        appendTeamMemberPush(msg)
        NIMClientMsgEx.sendMessage(msg)
        messageListPanel.onMessageSend(msg)
        aitManager?.reset()
        return true
    }

    override fun onInputPanelExpand() {
        messageListPanel.scrollToBottom()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result returns before either component sees it; otherwise the @ manager handles
        // it first, then the input panel.
        if (data == null) {
            return
        }
        aitManager?.onActivityResult(requestCode, resultCode, data)
        inputPanel.onActivityResult(requestCode, resultCode, data)
    }


    override fun shouldCollapseInputPanel() {
        // Only notifies the host; the input panel itself is not touched here.
        listener?.onTouch()
    }

    override fun isLongClickEnabled(): Boolean {
        // Long clicks are refused while the input panel is recording.
        return !inputPanel.isRecording
    }

    override fun shouldShowBottomWarmUp() {
        // Called by the panels; shouldHideBottomWarmUp below reverses it.
        if (clWarmUp != null) {
            clWarmUp.visibility = View.VISIBLE
        }
    }

    override fun shouldHideBottomWarmUp() {
        if (clWarmUp != null) {
            clWarmUp.visibility = View.GONE
        }
    }

    // the layout's views, looked up by their ids
    private val messageListView: RecyclerView get() = requireView().findViewById(R.id.messageListView)
    /**
     * Each access looks the view up again through requireView, which throws IllegalStateException
     * when no view exists, before onCreateView or after onDestroyView.
     */
    private val ivMicrophone: ImageView get() = requireView().findViewById(R.id.ivMicrophone)
    private val ivOpenGiftView: ImageView get() = requireView().findViewById(R.id.ivOpenGiftView)
    private val ivRightAdvert: ImageView get() = requireView().findViewById(R.id.ivRightAdvert)
    private val ivWarmUp: ImageView get() = requireView().findViewById(R.id.ivWarmUp)
    private val rvWarmUp: RecyclerView get() = requireView().findViewById(R.id.rvWarmUp)
    private val clWarmUp: View get() = requireView().findViewById(R.id.clWarmUp)
}
