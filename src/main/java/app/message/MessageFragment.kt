/*
 * Runs the message page: a pull-to-refresh list whose RecyclerView stacks four adapters through
 * one ConcatAdapter, plus buttons for friends and group chats. onViewCreated sets the click
 * handlers and routes AppViewModel's and three page view models' LiveData to handler objects that
 * get this fragment, and it starts coroutines for recent contacts. The login-sync listener is
 * added at the end of onViewCreated and removed in onDestroyView, so it lives with the view.
 * mAppViewModel must be set before onViewCreated runs. Screens open by DRouter URI with intent
 * extras.
 */
package app.message

import com.didi.drouter.router.RouterCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ChatRoomAdapter
import adapter.ConversationAdapter
import adapter.MessageTopAdapter
import adapter.PlaceholderAdapter
import app.adapter.ShortcutAdapter
import app.article.collection.ResultHandler
import app.article.collection.UiActionHandler
import app.chat.manager.ServiceLocator
import app.chat.observer.LoginSyncListener
import app.AppViewModel
import app.talk.ScrapListener
import app.talk.TalkUiHandler
import app.ui.binding.MessageFragmentBinding
import app.userinfo.UserInfoViewModel
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ChatRoom
import com.zhy.qianyan.core.data.model.ShortcutIcon
import kotlinx.coroutines.launch
import com.didi.drouter.api.DRouter

class MessageFragment : HiltInjectedFragment(){

    val sessionViewModel: MessageViewModel by viewModels()


    private val chatRoomViewModel: UserInfoViewModel by viewModels()
    val conversationViewModel: ChatRoomViewModel by viewModels()

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, and onViewCreated
     * and the sync listener both read it.
     */
    lateinit var mAppViewModel: AppViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * clearPendingUpdates uses safe calls for that reason.
     */
    var binding: MessageFragmentBinding? = null

    /**
     * These lazy adapters belong to the fragment, not the view, so the same instances are reused
     * when the view is recreated; this one calls requireActivity on first access, so it must not
     * be touched before attach.
     */
    val sessionListAdapter: MessageTopAdapter by lazy {
        MessageTopAdapter(requireActivity())
    }
    val recentAdapter: ShortcutAdapter by lazy {
        ShortcutAdapter()
    }

    var chatRoom: ChatRoom? = null

    val headerAdapter: ChatRoomAdapter by lazy {
        ChatRoomAdapter()
    }
    val footerAdapter: ConversationAdapter by lazy {
        ConversationAdapter()
    }












    /**
     * Only a completed login sync reloads recent contacts and the chat rooms (whose list, fetched
     * before the login, was dropped); every other status is ignored. The reload runs in
     * lifecycleScope, so it is cancelled with the fragment.
     */
    private val loginSyncListener: LoginSyncListener = object : LoginSyncListener {
        override fun onSyncStatus(status: LoginSyncStatus) {
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                // The provider's result is cast to Int; a value of any other type throws
                // ClassCastException inside this callback.
                mAppViewModel.getChatRoomList(CurrentUserIdProvider().invoke() as Int)
                lifecycleScope.launch {
                    getRecentContacts()
                }
            }
        }
    }

    /**
     * Locking on the observable keeps add and remove from racing with other code that locks it
     * too. The contains check stops a second copy from being added when the view is recreated.
     * Removing a listener that is not there changes nothing.
     */
    private fun setLoginSyncListening(listening: Boolean) {
        ServiceLocator.getInstance().loginSyncObservable().let {
            synchronized(it) {
                if (listening) {
                    if (!it.listeners.contains(loginSyncListener))
                        it.listeners.add(loginSyncListener)
                } else it.listeners.remove(loginSyncListener)

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return MessageFragmentBinding.inflate(inflater, container, false).also {
            binding = it
            // The platform dimen is looked up by name; if it is absent, getIdentifier returns 0
            // and getDimensionPixelSize throws Resources.NotFoundException.
            it.statusBarSpace.updateLayoutParams {
                height = it.statusBarSpace.context.resources.let {
                    it.getDimensionPixelSize(
                        it.getIdentifier(
                            "status_bar_height", "dimen", "android"
                        )
                    )
                }
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a destroyed view leaves no listener
        // behind.
        setLoginSyncListening(false)
        binding = null
    }

    /** A pull-to-refresh still running when the page is left stops. */
    fun clearPendingUpdates() {
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onPause() {
        super.onPause()
        clearPendingUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Safe only because onCreateView set binding just before this runs.
        val viewBinding = binding!!


        viewBinding.friendButton.setOnClickListener(OpenFriendClickListener())
        viewBinding.groupChatListButton.setOnClickListener(GroupChatListClickListener())
        viewBinding.createGroupChatButton.setOnClickListener(CreateGroupChatClickListener())

        val refreshLayout = viewBinding.refreshLayout
        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        refreshLayout.setOnRefreshListener(RefreshAndTransformListener(this))

        // Adapter order is the order on screen: the top section, then chat rooms, then
        // conversations, with the placeholder last.
        val adapter = ConcatAdapter(sessionListAdapter, headerAdapter, footerAdapter, PlaceholderAdapter())

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // Generic parameter types are erased, so this cast cannot check them; a mismatch would
        // show up only when a shortcut is clicked.
        @Suppress("UNCHECKED_CAST")
        recentAdapter.itemClickListener = ShortcutRedDotHandler(this) as (View, Int, ShortcutIcon) -> Unit

        // This and the launches below use the fragment's lifecycleScope, not the view's, so they
        // outlive onDestroyView, and a new set starts each time the view is recreated.
        headerAdapter.itemClickListener = { _, _, chatRoom -> lifecycleScope.launch { checkChatRoom(chatRoom) } }

        footerAdapter.itemClickListener = ConversationClickHandler(this)

        footerAdapter.longClickListener = ConversationLongPressHandler(this)

        // Observers tied to viewLifecycleOwner detach when the view is destroyed, so handlers
        // never see a null binding from these updates.
        mAppViewModel.shortcutIconList.observe(viewLifecycleOwner, Observer(ScrapListener(1, this)::invoke))

        mAppViewModel.theme.observe(viewLifecycleOwner, Observer(TalkUiHandler(1, this)::invoke))

        mAppViewModel.chatRoomState.observe(viewLifecycleOwner, Observer(ChatRoomListHandler(this)::invoke))

        lifecycleScope.launch {
            collectRecentContacts(mAppViewModel,this@MessageFragment)
        }
        lifecycleScope.launch {
            refreshRecentContacts(mAppViewModel,this@MessageFragment)
        }

        sessionViewModel.uiState.observe(viewLifecycleOwner, Observer(ResultHandler(1, this)::invoke))

        chatRoomViewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer(UiActionHandler(2, this)::invoke))

        conversationViewModel.state.observe(viewLifecycleOwner, Observer(JoinChatRoomHandler(this)::invoke))


        lifecycleScope.launch {
            messageRequestCoroutine(this@MessageFragment)
        }

        setLoginSyncListening(true)


    }

    companion object {
        /**
         * Needs no fragment instance; start gets a null context and a null callback, so nothing
         * comes back from the opened screen.
         */
        fun openPrivateConversation(
            username: String?,
            isFocusMe: Boolean,
            isMyCp: Boolean,
            userId: Int,
            cpIcon: String?,
        ) {

            DRouter.build("qianyan://app/app/private_conversation")
                .putExtra("user_id", userId)
                .putExtra("username", username)
                .putExtra("is_focus_me", isFocusMe)
                .putExtra("is_my_cp", isMyCp)
                .putExtra("cp_icon", cpIcon).start(null, null)

        }

    }

    fun openChatRoom(
        sessionId: String?,
        groupId: String?,
        groupName: String?,
        groupIcon: String?,
        memberCount: Int,
        memberLimit: Int,
    ) {

        // Each extra key names a value that the chat room screen reads; the callback below handles
        // the result when that screen closes.
        DRouter.build("qianyan://app/app/chat_room").putExtra("session_id", sessionId)
            .putExtra("group_id", groupId).putExtra("group_name", groupName)
            .putExtra("group_icon", groupIcon)
            .putExtra("group_member_count", memberCount)
            .putExtra("group_member_limit", memberLimit)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(code: Int, intent: Intent?) {
                    // Clears the chat room's preview state after returning from it
                    if (code == 1001) lifecycleScope.launch {
                        headerAdapter.items.forEachIndexed { index, chatRoom ->
                            if (chatRoom.tid == sessionId) {
                                chatRoom.desc = null
                                chatRoom.isAitMe = null
                                chatRoom.time = null
                                chatRoom.unreadCount = null
                                chatRoom.isMute = null
                                headerAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            })

    }

}
