/*
 * Runs one IM conversation screen: it binds the layout by hand, then, in a coroutine after the
 * view exists, wires a message list panel with one item provider per row kind and an input panel
 * with text, emoji, voice and action controls. The panels call back through MessageListProxy for
 * menus, profile dialogs, @ mentions, voice recording and sending. listController and
 * inputController stay null until that coroutine finishes, so callbacks reach them only through ?.
 * calls. Private chats keep a per-user daily free-message count in MMKV: setMessages can lift the
 * limit, onMessageRevoked raises the count, and hasMoreMessages checks or resets it.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MemberPushOption
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.zhy.lib.nim.R
import com.zhy.lib.nim.module.input.emoji.EmoticonPickerView
import com.zhy.lib.nim.view.AitMeTipView
import com.zhy.lib.nim.view.IncomingMsgPromptView
import com.zhy.qianyan.core.data.model.RandomEmoticon
import com.zhy.qianyan.ui.base.BaseActivity
import app.chat.audio.AudioPlayerManager
import app.chat.MessageHelper
import app.chat.fetchRecentContact
import app.model.CachedSerializableModel as BaseAction
import app.chat.ait.TeamAtController
import app.chat.audio.AudioRecordPanel
import app.chat.audio.EditFocusListener
import app.chat.audio.EmojiTextWatcher
import app.chat.audio.InputTouchListener
import app.chat.audio.KeyboardLayoutListener
import app.chat.audio.SendTextClickListener
import app.chat.audio.VoiceModeClickListener
import app.chat.audio.VoiceRecordTouchListener
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import app.chat.holder.ArticleMessageProvider
import app.chat.holder.AudioMessageProvider
import app.chat.holder.CashRedPacketTipsProvider
import app.chat.holder.ChatListenerHub
import app.chat.holder.DiaryMessageProvider
import app.chat.holder.DiceMessageItemProvider
import app.chat.holder.EmoticonImageHolder
import app.chat.holder.EmoticonItemProvider
import app.chat.holder.FineGoodsItemProvider
import app.chat.holder.GameDiceSponsorAdapter
import app.chat.holder.GiftRedPacketHolder
import app.chat.holder.TopicPkItemProvider
import app.chat.holder.GiftRedPacketTipsHolder
import app.chat.holder.GiftTipsProvider
import app.chat.holder.InvitationHolder
import app.chat.holder.LinkMessageProvider
import app.chat.holder.MicrophoneStatusHolder
import app.chat.holder.NotificationMessageProvider
import app.chat.holder.RemoveMicrophoneProvider
import app.chat.holder.ScrapMessageProvider
import app.chat.holder.SendCashRedPacketItemProvider
import app.chat.holder.SendVipRedMessageItemProvider
import app.chat.holder.ShareMessageProvider
import app.chat.holder.TopicPkTipItemProvider
import app.chat.holder.VipRedPacketTipsProvider
import app.chat.input.ActionsPanelViews
import app.chat.input.EmoticonPanel
import app.chat.input.InputViews
import app.ui.binding.MessageListBinding
import app.chat.provider.MessageItemProvider
import app.chat.provider.UnsupportedMessageItem
import app.chat.sticker.ChatStickerViewModel
import app.chat.sticker.loadRandomSticker
import app.chat.sticker.ChatDiceGameViewModel
import app.chat.sticker.TalkPKViewModel
import app.chat.sticker.UserProfileDialog
import app.chat2.MessageListAdapter as ChatMessageListAdapter
import app.chat2.MessageListPanel
import app.chat2.MessageScrollListener
import app.club.ClubGuestConversationBinding
import app.article.collection.ActivityClickListener
import app.diary.ClubEventHandler
import app.diary.DiaryEventHandler
import app.diary.GiftAdapterSupplier
import app.diary.GroupIdProvider
import app.diary.LazyProvider
import app.diary.MultiActionHandler2
import app.di.AppContext
import app.AppViewModel
import app.dialog2.AlertDialogBuilder
import app.dialog2.MessageMenuDialog
import app.flags.formatDateWithPattern
import app.flags.FlagStore
import app.flags.ReminderToasts
import app.gift.GiftType
import app.gift.GiveGiftOrVipDialogFragment
import app.chatmc.ChatMcListener
import app.message.ArgumentSupplier
import app.message.ArticleViewModel
import app.message.ChatRedPacketViewModel
import app.message.ChatTouchListener
import app.message.ClickHandler2
import app.message.ToggleOrLoginProvider
import app.message.HiltFragmentBase
import app.message.MessageMenuCallback
import app.message.MessageViewModel
import app.message.PermissionsResultCallback
import app.message.RemindMemberHandler
import app.message.SayHelloHandler
import app.message.StringArgumentSupplier
import app.message.SwitchAccountHandler
import app.message.UserListViewModel
import app.message.queryFocusUser
import app.message.queryGroupInteractClick
import app.message.deleteGroupInteractCoroutine
import app.message.action.FifthActionItem
import app.message.action.FirstActionItem
import app.message.action.FourthActionItem
import app.message.action.SecondActionItem
import app.message.action.SixthActionItem
import app.message.action.ThirdActionItem
import app.push.PushState
import app.signing.RequestSigner
import app.talk2.AccountIdProvider
import app.task.DelayedListAction
import app.ui.MoreActionClickListener
import chat.ait.AitMessageContainer
import chat.ait.MessageListProxy
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

// 会话页面 Fragment，承载 IM 消息列表与输入面板。
@AndroidEntryPoint
class ConversationFragment : HiltFragmentBase(), MessageListProxy {
    var randomEmoticon: RandomEmoticon? = null
    var emoticonIndex: Int = 0
    var isActivityVisible = false

    // ============================================================================================================
    // 消息相关状态
    // ============================================================================================================
    //
    // 会话中已有计入免费额度的消息时为 true，此后不再限制和计数免费消息。
    var hasSpecialMessage = false

    /**
     * Built by hand in onCreateView and set back to null in onDestroyView; the setup coroutine in
     * onViewCreated reads it with !!, so it must be set whenever that coroutine runs.
     */
    var binding: MessageListBinding? = null
    /**
     * 全局应用状态 ViewModel
     */
    @Inject
    lateinit var mAppViewModel: AppViewModel
    /**
     * 标志位工具类
     */
    @Inject
    lateinit var mFlagUtils: FlagStore
    /**
     * Assigned only at the end of list setup in onViewCreated, after its adapter, listeners and
     * observation are in place; before that it is null and each ?. call on it here does nothing.
     */
    var listController: MessageListPanel? = null
    /**
     * Created in onViewCreated after the list panel; the callbacks here that touch typing,
     * recording or the keyboard act only once it exists.
     */
    var inputController: AudioRecordPanel? = null
    /**
     * Created only for Team sessions and linked both ways with the input panel's teamAt; its at
     * blocks feed the force-push list in onMessageUpdated and are cleared after each send.
     */
    var teamAtController: TeamAtController? = null
    /**
     * Not assigned anywhere in this class; removeMessageAt and hideAitHint forward to it only when
     * it has been set.
     */
    var chatMcListener: ChatMcListener? = null
    /**
     * Scoped to this fragment by viewModels(); ArticleMessageProvider receives it for article
     * rows.
     */
    val conversationViewModel: ArticleViewModel by viewModels()
    /**
     * Passed to EmoticonItemProvider, asked for a random sticker at setup, and its uiState is
     * observed through MultiActionHandler2.
     */
    val userInfoViewModel: ChatStickerViewModel by viewModels()
    /**
     * Shared by the two dice row providers, DiceMessageItemProvider and GameDiceSponsorAdapter.
     */
    val profileViewModel: ChatDiceGameViewModel by viewModels()
    /**
     * Shared by the gift and the cash and VIP red-packet row providers that take a view model.
     */
    val messageViewModel: ChatRedPacketViewModel by viewModels()
    /**
     * scrollToBottom starts queryFocusUser on it, and its uiState is observed through
     * SayHelloHandler once setup has run.
     */
    val teamViewModel: UserListViewModel by viewModels()
    /**
     * onAitSelected and onAitCancelled launch work in its viewModelScope, which lives as long as
     * this fragment; its uiState is observed through DiaryEventHandler.
     */
    val groupViewModel: MessageViewModel by viewModels()
    /**
     * 礼物红包 ViewModel
     */
    val redPacketViewModel: TalkPKViewModel by viewModels()
    // =============================== 延迟初始化类 ====================================== //
    val accountIdProvider: Int by lazy(AccountIdProvider(1, this))
    /**
     * Computed on first read and then reused; it goes into AitMessageContainer and into the gift
     * dialog.
     */
    val groupIdProvider: String by lazy(GroupIdProvider(this, 1))
    /**
     * The supplier result is cast with as, so a non-String value throws ClassCastException at the
     * first read, not at construction; getSessionId returns this cached value.
     */
    val sessionIdProvider: String by lazy { ArgumentSupplier(this, 0).invoke() as String }
    /**
     * Used only as the display name handed to AitMessageContainer.
     */
    val displayNameProvider: String by lazy { StringArgumentSupplier(this, 0).invoke() as String }
    /**
     * Read once at the end of setup; true opens the gift dialog right after the list and input are
     * wired.
     */
    val showGiftProvider: Boolean by lazy { GiftAdapterSupplier(this, 1).invoke() as Boolean }
    /**
     * Cached session type; most branches here compare it with P2P or Team, so it decides quota
     * checks, @ handling and which observers get registered.
     */
    val sessionTypeProvider: SessionTypeEnum by lazy { LazyProvider(this, 1).invoke() as SessionTypeEnum }
    /**
     * When true the free-message limit does not apply: hasMoreMessages returns true and
     * onMessageRevoked does not count.
     */
    val isFocusMeProvider: Boolean by lazy(ClubGuestConversationBinding(1, this))

    /**
     * Read once when the fragment object is built, 0 with no current account. It is the only
     * variable part of the MMKV keys free_message_date_ and free_message_count_, so the quota is
     * shared by all of this user's private chats, not kept per conversation.
     */
    val userId = RequestSigner.currentAccount?.userId ?: 0

    // ============================================================================================================
    // 艾特提醒相关
    // ============================================================================================================
    // 上一次艾特消息 ID
    var aitMineMessageId = ""

    // 上一次艾特消息发送者
    var aitMineFromAccount: String = ""

    /**
     * 该属性必须在 Fragment 初始化时注册
     */
    val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionsResultCallback(this)::onActivityResult
    )

    /**
     * 显示消息操作弹窗
     */
    override fun insertMessages(messages: List<String?>, msg: IMMessage) {
        // The dialog lists the given strings, and MessageMenuCallback is built with this fragment
        // and msg, so whichever entry is picked refers to that message.
        MessageMenuDialog(requireContext(), messages, MessageMenuCallback(this, msg)::invoke).show()
    }

    /**
     * 延迟 200ms 执行列表操作
     */
    override fun clearAitMessages() {
        // Does nothing before the list panel exists. The action is posted on the list's handler,
        // so releaseResources can drop it if the 200 ms have not passed.
        listController?.let {
            it.handler.value.postDelayed(DelayedListAction(1, it), 200L)
        }
    }

    /**
     * 上报礼物红包统计事件
     */
    override fun refreshMessages() {
        // Takes the app-wide context from PushState, so reporting does not need this fragment to
        // be attached; the event label is empty.
        MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "")
    }

    /**
     * Does nothing without an input panel. It appends "@", the account and a space, puts the
     * cursor at the end, and, when a team at controller exists, records the mention at offsets
     * counted back from that controller's cursor; the text input is shown either way.
     */
    override fun showAitHint(messageId: String, fromAccount: String) {
        inputController?.let { inputPanel ->
            val inputViews = inputPanel.inputViews
            val editText = inputViews.contentEdit
            val text = StringBuilder()
            text.append(editText.text)
            text.append("@")
            text.append(fromAccount)
            text.append(" ")
            // A plain String replaces the whole content, so any spans the old text had are gone.
            editText.setText(text.toString())
            editText.setSelection(editText.length())
            inputPanel.teamAt?.let {
                // Worked offsets: for cursor 10 and account "123", cp is 7, the text is inserted
                // at 6 and the at tag at 5.
                val cp = it.cursor - fromAccount.length
                it.handler.insertText(cp - 1, fromAccount)
                it.handler.insertAtTag(cp - 2, messageId, fromAccount)
            }
            inputPanel.showTextInput()
        }
    }

    override fun scrollToBottom() {
        // Only starts the query for the signed-in user and the session account; nothing comes back
        // here, and teamViewModel.uiState is observed by SayHelloHandler in onViewCreated.
        teamViewModel.queryFocusUser(userId, getAccountId())
    }

    override fun hideAitHint() {
        // Both calls go through ?., so before setup or with no listener set this does nothing.
        inputController?.scheduleScroll()
        chatMcListener?.onGiftPanelHidden()
    }

    /**
     * 获取当前会话 ID
     * @return 会话 ID
     */
    fun getSessionId(): String {
        // Returns the lazily cached value, so the session ID is read from its supplier at most
        // once per fragment.
        return sessionIdProvider
    }

    /**
     * 获取当前会话类型
     * @return 会话类型枚举
     */
    fun getSessionType(): SessionTypeEnum {
        return sessionTypeProvider
    }

    /**
     * 获取会话用户 ID
     * @return 会话用户 ID
     */
    fun getAccountId(): Int {
        return accountIdProvider
    }

    /**
     * 刷新消息列表
     */
    fun refreshMessageList() {
        // Rebinds every row; does nothing until the list panel has been set.
        listController?.let { it.mAdapter.notifyDataSetChanged() }
    }

    /**
     * 释放消息列表和音频资源
     */
    fun releaseResources() {
        listController?.let {
            // The list's pending posts, the delayed scroll among them, are dropped.
            it.handler.value.removeCallbacksAndMessages(null)
            // Playback is stopped on the player tied to the session's activity; the scroll hook on
            // the input panel below runs even when no list panel exists.
            AudioPlayerManager.getInstance(it.session.activity).stop()
        }
        inputController?.scheduleScroll()
    }

    override fun removeMessageAt(position: Int) {
        // Passes position unchanged to the listener as a bottom margin; no row is removed here.
        chatMcListener?.onBottomMarginChanged(position)
    }

    /**
     * 显示消息发送者的资料弹窗
     */
    override fun onMessageSent(message: IMMessage) {
        if (message.fromAccount != null) {
            // Only numeric, non-zero sender accounts open the dialog: "1024" shows profile 1024,
            // while "abc" parses to null, falls back to 0 and is ignored.
            val accountId = message.fromAccount.toIntOrNull() ?: 0
            if (accountId != 0) {
                // The dialog gets true only in P2P sessions, false for every other session type.
                val isFocus = getSessionType() == SessionTypeEnum.P2P
                val dialogFragment = UserProfileDialog.newInstance(accountId, isFocus)
                dialogFragment.show(childFragmentManager, "ChatUserInfoDialogFragment")
            }
        }
    }

    /**
     * 检查私聊免费消息额度
     * @return 是否允许发送
     */
    override fun hasMoreMessages(): Boolean {
        // Three early exits allow every send: a non-P2P session, isFocusMeProvider true, or a
        // session already marked by hasSpecialMessage; only P2P chats reach the quota below.
        if (getSessionType() != SessionTypeEnum.P2P) {
            return true
        }
        if (isFocusMeProvider) {
            return true
        }
        if (hasSpecialMessage) {
            return true
        }
        val freeDate = MMKV.defaultMMKV().decodeLong("free_message_date_$userId")
        val currentDate = formatDateWithPattern(System.currentTimeMillis(), "")
        // The stored timestamp and now go through the same formatter and are compared as numbers;
        // text that is not a number counts as 0 on either side.
        val isSameDate = (currentDate.toLongOrNull() ?: 0L) ==
                (formatDateWithPattern(freeDate, "").toLongOrNull() ?: 0L)
        // On a different day the stored date moves to now and the count goes back to 0 before the
        // send is allowed, so the quota restarts each day.
        return if (isSameDate) {
            // The count is only read here; onMessageRevoked is where it is raised.
            val freeCount = MMKV.defaultMMKV().decodeInt("free_message_count_$userId")
            val cuAccount = RequestSigner.currentAccount
            // A signed-in user with vip 0 is held to AppContext.retryLimit and gets a dialog at
            // the limit; a VIP, or no current account, is held to AppContext.maxSize and only gets
            // a toast. With a limit of 5, a count of 4 allows the send and 5 blocks it.
            if (cuAccount != null && cuAccount.vip == 0) {
                if (freeCount >= AppContext.retryLimit) {
                    requireContext().let { ctx ->
                        val dialog = AlertDialogBuilder(ctx)
                        dialog.setMessage(getString(2131952134))
                        dialog.setTitle(2131952786)
                        dialog.setPositiveText(2131951803)
                        // The dialog's positive button is handled by ToggleOrLoginProvider built
                        // with this fragment.
                        dialog.positiveListener = ToggleOrLoginProvider(0, this)
                        dialog.show()
                    }
                    false
                } else {
                    true
                }
            } else {
                if (freeCount >= AppContext.maxSize) {
                    // 免费额度已用完
                    ReminderToasts.showShortToast(2131952135)
                    false
                } else {
                    true
                }
            }
        } else {
            MMKV.defaultMMKV().encode("free_message_date_$userId", System.currentTimeMillis())
            MMKV.defaultMMKV().encode("free_message_count_$userId", 0)
            true
        }
    }

    override fun onMessageRevoked(message: IMMessage) {
        // Only outgoing messages of this exact session go on; a null session ID, or a different
        // type or ID, returns at once.
        if (message.direct != MsgDirectionEnum.Out || message.sessionType != getSessionType()
            || message.sessionId == null || message.sessionId != getSessionId()) {
            return
        }
        // Counts under the same conditions that hasMoreMessages checks, so a focus-me session or
        // one already marked never adds to the quota.
        if (getSessionType() == SessionTypeEnum.P2P && !isFocusMeProvider &&
            !hasSpecialMessage && isCountedMessage(message)
        ) {
            // 增加免费消息计数
            val mmkv = MMKV.defaultMMKV()
            // A missing key reads as 0, so the first counted message stores 1, and a stored 3
            // becomes 4.
            val mf = mmkv.decodeInt("free_message_count_$userId")
            MMKV.defaultMMKV().encode("free_message_count_$userId", mf + 1)
        }
    }

    /**
     * 检查录音权限后开始录音
     */
    override fun loadMoreMessages() {
        // Recording starts only when filterUngranted leaves nothing; otherwise permission is
        // requested through requestPermissionsWithRationale, with SwitchAccountHandler built on
        // this fragment as the callback.
        if (BaseActivity.audioPermissions.value.filterUngranted().isEmpty()) {
            // 权限已授予
            inputController?.run {
                this.startPending = true
                // FLAG_KEEP_SCREEN_ON goes on the host activity's window, so it stays until that
                // window clears it.
                host.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                recorder?.startRecord()
                this.cancelled = false
            }
        } else {
            requestPermissionsWithRationale(SwitchAccountHandler(0, this)::invoke, BaseActivity.audioPermissions.value)
        }
    }

    override fun setMessages(messages: ArrayList<IMMessage>) {
        // 仅私聊且尚未标记时扫描消息
        if (getSessionType() != SessionTypeEnum.P2P || hasSpecialMessage) {
            return
        }
        for (msg in messages) {
            // The loop does not stop at the first match, but the outcome is the same: one counted
            // message in the batch marks the session, and nothing shown sets the flag back.
            if (isCountedMessage(msg)) {
                hasSpecialMessage = true
            }
        }
    }

    override fun onAitSelected(atUserId: Int, commentId: Int, groupId: String) {
        // Runs in the view model's scope, so the delete outlives this view and lasts until the
        // fragment itself is destroyed.
        groupViewModel.viewModelScope.launch { deleteGroupInteractCoroutine(groupViewModel, groupId, atUserId, commentId) }
    }

    override fun onAitCancelled(id: Int, position: Int, groupId: String) {
        // Also launched in the view model's scope rather than the view's, with group, item ID and
        // position passed through as given.
        groupViewModel.viewModelScope.launch { groupViewModel.queryGroupInteractClick(groupId, id, position) }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the returned root becomes the fragment's view.
        val root = inflater.inflate(R.layout.fragment_conversation, container, false)
        // Each required view is found by ID inside its own parent, and a missing one throws
        // NullPointerException naming that ID's resource; i is reassigned before each lookup so
        // the message names the view that failed.
        var i = R.id.ait_me_tip
        val aitMeTip: AitMeTipView =
                ViewBindings.findChildViewById<AitMeTipView>(root, i) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(i))
                )
        // The view found with bottom_layout is held in top_layout; the actions panel, emoji picker
        // and input row are searched inside it, not in root.
        i = R.id.bottom_layout
        val top_layout = ViewBindings.findChildViewById<View>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.actions_panel_layout
        val actions_panel_layout = ViewBindings.findChildViewById<View>(top_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(top_layout.resources.getResourceName(i))
        )
        i = R.id.actions_page_indicator
        // Some IDs are only checked for presence and not kept; the layout must still contain them
        // or onCreateView throws.
        if (ViewBindings.findChildViewById<LinearLayout>(actions_panel_layout, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(actions_panel_layout.resources.getResourceName(i))
            )
        }
        i = R.id.viewPager
        if (ViewBindings.findChildViewById<ViewPager>(actions_panel_layout, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(actions_panel_layout.resources.getResourceName(i))
            )
        }
        // These casts fix the container types the layout must use: LinearLayout for the actions
        // panel and bottom layout, ConstraintLayout for the input row and the root; any other type
        // throws ClassCastException.
        val actions_panel_layout1 = actions_panel_layout as LinearLayout
        val actionsPanelViews = ActionsPanelViews(actions_panel_layout1)
        i = R.id.emoticon_picker_view
        val emoticon_picker_view: EmoticonPickerView =
                ViewBindings.findChildViewById<EmoticonPickerView>(top_layout, i) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(top_layout.resources.getResourceName(i))
                )
        i = R.id.input_layout
        val input_layout = ViewBindings.findChildViewById<View>(top_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(top_layout.resources.getResourceName(i))
        )
        i = R.id.content_edit
        // The edit box and the icons and buttons below are looked up under input_layout, not under
        // the bottom layout.
        val content_edit: EditText = ViewBindings.findChildViewById<EditText>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.content_input_layout
        if (ViewBindings.findChildViewById<FrameLayout>(input_layout, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
            )
        }
        i = R.id.emoji_input_icon
        val emoji_input_icon: ImageView = ViewBindings.findChildViewById<ImageView>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.more_action_panel_icon
        val more_action_panel_icon: ImageView = ViewBindings.findChildViewById<ImageView>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.more_input_layout
        if (ViewBindings.findChildViewById<ConstraintLayout>(input_layout, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
            )
        }
        i = R.id.more_unread
        val more_unread: View = ViewBindings.findChildViewById<View>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.record_audio_button
        val record_audio_button: Button = ViewBindings.findChildViewById<Button>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.send_msg_layout
        val send_msg_layout: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.switch_input_layout
        if (ViewBindings.findChildViewById<FrameLayout>(input_layout, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
            )
        }
        i = R.id.text_input_icon
        val text_input_icon: ImageView = ViewBindings.findChildViewById<ImageView>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        i = R.id.voice_input_icon
        val voice_input_icon: ImageView = ViewBindings.findChildViewById<ImageView>(input_layout, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(input_layout.resources.getResourceName(i))
        )
        val input_layout1 = input_layout as ConstraintLayout
        // InputViews gathers the input row pieces that the input panel later reads as inputViews.
        val inputViews = InputViews(
                input_layout1, content_edit, emoji_input_icon, more_action_panel_icon, more_unread,
                record_audio_button, send_msg_layout, text_input_icon, voice_input_icon
        )
        val panels: LinearLayout = top_layout as LinearLayout
        // EmoticonPanel groups the actions panel, the picker and the input row, and becomes one
        // field of MessageListBinding.
        val emoticonPanel = EmoticonPanel(
                actionsPanelViews, emoticon_picker_view, inputViews
        )
        i = R.id.incoming_msg_prompt
        // The prompt, recording views and recycler view below are searched directly under root.
        val incoming_msg_prompt: IncomingMsgPromptView =
                ViewBindings.findChildViewById<IncomingMsgPromptView>(root, i) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(i))
                )
        i = R.id.message_layout
        if (ViewBindings.findChildViewById<FrameLayout>(root, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(i))
            )
        }
        i = R.id.record_layout
        val record_layout: ConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(root, i) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(i))
                )
        i = R.id.recording_cancel
        val recording_cancel: ImageView = ViewBindings.findChildViewById<ImageView>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.recording_level
        val recording_level: ImageView = ViewBindings.findChildViewById<ImageView>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.recording_start
        val recording_start: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.recording_state_layout
        if (ViewBindings.findChildViewById<FrameLayout>(root, i) == null) {
            throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(i))
            )
        }
        i = R.id.recording_tip
        val recording_tip: TextView = ViewBindings.findChildViewById<TextView>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.recording_tip_container
        val recording_tip_container: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        i = R.id.recycler_view
        val recycler_view: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, i) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(i))
        )
        val root1 = root as ConstraintLayout
        // The binding is stored on the fragment rather than returned; onViewCreated's coroutine
        // reads it to build both panels.
        binding = MessageListBinding(
                root1, aitMeTip, emoticonPanel, incoming_msg_prompt, record_layout, recording_cancel,
                recording_level, recording_start, recording_tip, recording_tip_container, recycler_view
        )
        return root1
    }

    override fun onDestroy() {
        // Observation stops and the recorder is destroyed before super.onDestroy; both go through
        // ?., so a fragment destroyed before setup finished skips them.
        listController?.setMessageObserving(false)
        (inputController ?. recorder)?.destroyAudioRecorder()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放视图绑定
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Whenever the screen leaves the foreground, playback stops, any live recording is
        // finished, and the keyboard is hidden using the edit box's window token.
        listController?.let { AudioPlayerManager.getInstance(it.session.activity).stop() }
        inputController?.run {
            if(recorder != null) finishRecording(true)
            (host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                inputViews.contentEdit.windowToken,0
            )
        }
        // 通知云信 SDK 当前聊天页已退出
        MessageHelper.getMsgService().setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,SessionTypeEnum.None
        )
    }

    /**
     * Paired with onPause: resume names this session as the open chat in the message service and
     * pause resets it to none, so the two calls must stay together.
     */
    override fun onResume() {
        super.onResume()
        // 通知云信 SDK 当前聊天页会话 ID 与类型
        MessageHelper.getMsgService().setChattingAccount(getSessionId(),getSessionType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All wiring runs in a coroutine on the fragment's lifecycleScope once it is CREATED,
        // since fetchRecentContact suspends; everything after it runs in source order once it
        // returns.
        lifecycleScope.launchWhenCreated {
            // 还原 @ 我的状态
            // 查询最近会话
            val recentContact = fetchRecentContact(getSessionId(), getSessionType())

            // No contact or no extension leaves both @-me fields at their empty defaults; a
            // present entry is turned into a string.
            recentContact?.extension?.let { extension ->
                aitMineMessageId = extension["aitMineMessageId"]?.toString() ?: ""
                aitMineFromAccount = extension["aitMineMessageFromAccount"]?.toString() ?: ""
            }
            // One container is shared by both panels, so list and input see the same session, IDs,
            // saved @-me state and this fragment as MessageListProxy.
            val chatAitMessageContainer = AitMessageContainer(
                requireActivity(),
                accountIdProvider,groupIdProvider,getSessionId(),displayNameProvider,
                getSessionType(),aitMineMessageId,aitMineFromAccount,
                this@ConversationFragment
            )
            // The same provider list instance goes to the panel and to the adapter, so both pick
            // row types from one set.
            val messageProviders = arrayListOf<MessageItemProvider>(
                    ArticleMessageProvider(requireActivity(),conversationViewModel),
                    DiaryMessageProvider(),
                    EmoticonItemProvider(requireActivity(),userInfoViewModel),
                    FineGoodsItemProvider(),
                    DiceMessageItemProvider(profileViewModel),
                    GameDiceSponsorAdapter(requireActivity(),profileViewModel),
                    GiftRedPacketHolder(requireActivity(),messageViewModel),
                    GiftRedPacketTipsHolder(),EmoticonImageHolder(),
                    InvitationHolder(),MicrophoneStatusHolder(),
                    NotificationMessageProvider(),
                    CashRedPacketTipsProvider(),
                    VipRedPacketTipsProvider(),
                    RemoveMicrophoneProvider(),
                    ScrapMessageProvider(),
                    SendCashRedPacketItemProvider(requireActivity(),messageViewModel),
                    SendVipRedMessageItemProvider(requireActivity(),messageViewModel),
                    GiftTipsProvider(),LinkMessageProvider(),
                    ShareMessageProvider(),
                    TopicPkItemProvider(requireActivity(),redPacketViewModel),
                    TopicPkTipItemProvider(),
                    UnsupportedMessageItem(),
                    AudioMessageProvider(),
                    ChatListenerHub(requireActivity())
            )
            // 初始化消息列表控制器
            val listController = MessageListPanel(
                    chatAitMessageContainer,
                    binding!!,
                    messageProviders
            )
            // 设置消息列表适配器
            listController.mAdapter = ChatMessageListAdapter(messageProviders)
            // 布局管理
            binding!!.recyclerView.apply {
                // A default LinearLayoutManager lays messages out top to bottom.
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = listController.mAdapter
                // 滚动监听事件
                addOnScrollListener(MessageScrollListener(listController))
            }
            // Paging goes through up-fetch tied to loadOlderTask; load-more gets retryTask but its
            // later false assignment leaves it disabled, so only up-fetch is active.
            listController.mAdapter.upFetchModule.setOnUpFetchListener(listController.loadOlderTask)
            listController.mAdapter.loadMoreModule.setOnLoadMoreListener(listController.retryTask)
            listController.mAdapter.loadMoreModule.isEnableLoadMore = true
            listController.mAdapter.statusListener = listController.statusListener
            listController.mAdapter.upFetchModule.isUpFetchEnable = true
            listController.mAdapter.loadMoreModule.isEnableLoadMore = false
            // The first load and live observation start only after adapter and listeners exist,
            // and the field is published last, so callbacks see either no list panel or a fully
            // wired one.
            listController.loadOlderMessages()
            listController.setMessageObserving(true)
            this@ConversationFragment.listController = listController
            // Six action items, each with a resource ID and an empty string; after the input panel
            // exists each one gets a weak reference to its host.
            val actions = arrayListOf<BaseAction>(
                    FirstActionItem(2131689613, ""),
                    SecondActionItem(2131689612, ""),
                    ThirdActionItem(2131689616, ""),
                    FourthActionItem(2131689609, ""),
                    FifthActionItem(2131689617, ""),
                    SixthActionItem(2131689610, "")
            )
            // 初始化输入控制器
            inputController = AudioRecordPanel(
                    chatAitMessageContainer, binding!!,
                    actions
            )
            inputController!!.panels.emoticonPickerView.setWithSticker(true)
            inputController!!.inputViews.run {
                // 键盘布局监听
                root.viewTreeObserver.addOnGlobalLayoutListener(
                        KeyboardLayoutListener(inputController!!)
                )
                // The row starts with the voice icon shown and the text icon hidden.
                voiceInputIcon.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(VoiceModeClickListener(inputController!!))
                }
                textInputIcon.apply {
                    visibility = View.GONE
                    setOnClickListener(ActivityClickListener(2, inputController!!))
                }
                // 设置表情按钮点击事件
                emojiInputIcon.setOnClickListener(ClickHandler2(2,inputController!!))
                // 设置发送按钮点击事件
                sendMsgLayout.setOnClickListener(SendTextClickListener(inputController!!))
                // 设置点击弹出更多按钮
                moreActionPanelIcon.setOnClickListener(MoreActionClickListener(3, inputController!!))
                // The text class with the multi-line flag lets the edit box wrap onto several
                // lines.
                contentEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                contentEdit.setOnTouchListener(InputTouchListener(inputController!!))

                // 输入框焦点变化监听
                contentEdit.onFocusChangeListener = EditFocusListener(inputController!!, contentEdit)
                // 设置输入框文本变化监听器
                contentEdit.addTextChangedListener(EmojiTextWatcher(inputController!!, contentEdit))
                // 录音按钮触摸事件
                recordAudioButton.setOnTouchListener(VoiceRecordTouchListener(inputController!!))
            }

            // Sets the send control from the starting content once, after the text watcher is
            // attached.
            inputController!!.updateSendState(inputController!!.inputViews.contentEdit)
            for (item in actions) {
                // A WeakReference keeps the action items from holding the host alive.
                item.cachedRef = WeakReference(inputController!!.host)
            }

            // 为群组聊天设置艾特功能
            if (getSessionType() == SessionTypeEnum.Team) {
                // Team only: the at controller and the input panel point at each other, and
                // RemindMemberHandler built on this fragment and the controller is its member
                // listener.
                val atController = TeamAtController(getSessionId())
                val inputPanel = inputController
                atController.inputPanel = inputPanel
                atController.memberListener = RemindMemberHandler(
                    this@ConversationFragment, atController
                )
                teamAtController = atController
                inputPanel?.teamAt = atController
            }
            // Observers use viewLifecycleOwner, so they stop with the view even though the
            // coroutine runs on the fragment's scope.
            teamViewModel.uiState.observe(viewLifecycleOwner, Observer(SayHelloHandler(this@ConversationFragment)::invoke))

            userInfoViewModel.uiState.observe(viewLifecycleOwner, Observer(MultiActionHandler2(1,this@ConversationFragment)::invoke))

            groupViewModel.uiState.observe(viewLifecycleOwner, Observer(DiaryEventHandler(1,this@ConversationFragment)::invoke))

            if (getSessionType() == SessionTypeEnum.P2P) {
                // diaryFormState is observed only in private chats.
                mAppViewModel.diaryFormState.observe(viewLifecycleOwner, Observer(ClubEventHandler(1,this@ConversationFragment)::invoke))
            }

            userInfoViewModel.loadRandomSticker()

            // 设置消息的手势监听事件
            binding!!.recyclerView.setOnTouchListener(ChatTouchListener(this@ConversationFragment))

            // Opens the gift dialog as the last setup step: P2P sessions use PRIVATE_CHAT, every
            // other type GROUP_CHAT, with an empty source.
            if(showGiftProvider == true){
                // 弹出送礼弹窗
                GiveGiftOrVipDialogFragment.newInstance(if(getSessionType() === SessionTypeEnum.P2P)
                    GiftType.PRIVATE_CHAT else GiftType.GROUP_CHAT,getAccountId(),groupIdProvider,source = "")
                    .show(childFragmentManager,"SendGiftDialogFragment")
            }
        }
    }

    override fun onMessageUpdated(message: IMMessage) {
        // 群聊：检测 @ 消息
        if (getSessionType() == SessionTypeEnum.Team) {
            // In Team sessions with an at controller, the message gets a force push to every
            // account whose at block is valid, with its content as push text, and its remote
            // extension is replaced by type "@" and atUsers. Both must be set before the send
            // below; with no valid blocks the list is empty but both are still attached.
            teamAtController?.let {
                val account = ArrayList<String>()
                val aitBlocks = it.handler.aitBlocks
                for (key in aitBlocks.keys) {
                    val block = aitBlocks[key]
                    if (block != null && block.isValid()) {
                        account.add(key)
                    }
                }
                val memberOption = MemberPushOption()
                memberOption.setForcePush(true)
                memberOption.setForcePushList(account)
                memberOption.setForcePushContent(message.content)
                message.memberPushOption = memberOption
                val notice = mapOf<String?,Any?>(
                    "type" to "@",
                    "atUsers" to account
                )
                message.remoteExtension = notice
            }
        }
        // Sending and then appending to the list happen for every session type, in this order.
        MessageHelper.sendWithDefaults(message)
        listController?.appendMessage(message)
        // 重置 @ 状态
        teamAtController?.run {
            // The at state is cleared after each send so the next message starts with no mentions.
            handler.aitBlocks.clear()
            flag = false
            cursor = 0
        }
    }

    companion object {
        /**
         * 创建一个 ConversationFragment 的实例
         * @param userId
         * @param groupId
         * @param sessionId 联系人账号
         * @param name
         * @param sessionTypeEnum
         * @param showGift
         * @param isFocusMe
         */
        fun newInstance(
                userId: Int = -1, groupId: String = "", sessionId: String,
                name: String, sessionTypeEnum: SessionTypeEnum, showGift: Boolean = false,
                isFocusMe: Boolean = false,
        ): ConversationFragment {
            // The arguments carry what the lazy providers read; defaults are user -1, empty group,
            // no gift and not focus-me, and the session type is stored as Serializable.
            val fragment = ConversationFragment()
            val args = Bundle()
            args.putInt("user_id", userId)
            args.putString("group_id", groupId)
            args.putString("session_id", sessionId)
            args.putString("name", name)
            args.putSerializable("session_type", sessionTypeEnum)
            args.putBoolean("show_gift", showGift)
            args.putBoolean("is_focus_me", isFocusMe)
            fragment.arguments = args
            return fragment
        }

        /**
         * 是否算入普通消息限额
         */
        fun isCountedMessage(message: IMMessage): Boolean {
            // Text, image and audio count; a custom message counts only with a BaseAttachment of
            // one of the nine types listed, so a null or other attachment does not. Any other
            // message type never counts, for example a notification.
            return when (message.msgType) {
                MsgTypeEnum.text -> true
                MsgTypeEnum.image -> true
                MsgTypeEnum.audio -> true
                MsgTypeEnum.custom -> {
                    val baseAttachment = message.attachment ?: return false
                    if (baseAttachment !is BaseAttachment) {
                        return false
                    }
                    val customType = baseAttachment.type
                    customType == AttachmentType.CorpusMessage
                            || customType == AttachmentType.TopicMessage
                            || customType == AttachmentType.ScrapMessage
                            || customType == AttachmentType.DiaryMessage
                            || customType == AttachmentType.InvitationMessage
                            || customType == AttachmentType.TopicPkMessage
                            || customType == AttachmentType.GiftRedPacket
                            || customType == AttachmentType.EmoticonMessage
                            || customType == AttachmentType.GameDiceSponsorMessage
                }

                else -> false
            }
        }
    }
}
