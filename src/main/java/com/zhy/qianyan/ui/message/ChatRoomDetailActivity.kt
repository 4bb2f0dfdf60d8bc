package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import action.LoadRetryAction
import app.talk.ToolbarClickHandler
import action.TitleBarSetupAction
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ClubCache
import app.article.collection.DialogResultHandler
import app.article.collection.UiActionHandler
import com.didi.drouter.annotation.Router
import databinding.ChatRoomDetailBinding
import app.paging2.LoadStateFooterAdapter
import message.ChatRoomDetailLoader
import message.ChatRoomHeaderAdapterProvider
import message.ChatRoomMemberAdapterProvider
import app.message.ChatRoomSupplier
import app.message.ChatRoomViewModel
import app.message.ExtraValueProvider
import app.message.GroupNameProvider
import app.message.GroupLimitSupplier
import message.HeaderClickHandler
import app.message.ChatStateScroller
import app.message.MemberSelectAction
import app.message.MessageViewModel
import androidx.lifecycle.lifecycleScope

@Router(scheme = "qianyan", host = "app", path = "/app/chat_room_detail")
class ChatRoomDetailActivity : Hilt_ChatRoomDetailActivity() {
    lateinit var mBinding: ChatRoomDetailBinding
    /**
     * When set, leaving by back reports RESULT_OK so the caller can tell that something was
     * modified.
     */
    var changed = false
    val messageViewModel: MessageViewModel by viewModels()
    val headerAdapterProvider = lazy(ChatRoomHeaderAdapterProvider(0, this))
    val memberAdapterProvider = lazy(ChatRoomMemberAdapterProvider())
    val chatRoomViewModel: ChatRoomViewModel by viewModels()
    val extraValueProvider = lazy { ExtraValueProvider(0, this).invoke() as String }
    val groupNameProvider = lazy { GroupNameProvider(0, this).invoke() as String }
    val chatRoomSupplier = lazy(ChatRoomSupplier(0, this))
    val groupLimitSupplier = lazy(GroupLimitSupplier(0, this))
    var loaded = false
    /**
     * Stays empty when the team is not found in ClubCache.
     */
    var teamName: String = ""

    override fun onBackPressed() {
        if (changed) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChatRoomDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val teamId = extraValueProvider.value
        val teamInfo = ClubCache.getTeamInfo(teamId)
        if (null != teamInfo) {
            teamName = teamInfo.name
        }
        mBinding.titleBar.apply {
            setTitle("聊天室资料")
            setupIconVisible = true
            menuIconVisible = true
            setListeners(
                ToolbarClickHandler(this@ChatRoomDetailActivity, 1)::invoke,
                TitleBarSetupAction(1, this@ChatRoomDetailActivity),
                null,
                DialogResultHandler(1, this@ChatRoomDetailActivity)::invoke
            )
        }

        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChatRoomDetailActivity)
            // Header rows come first, then the paged member list with a load-state footer whose
            // retry goes through LoadRetryAction.
            adapter = ConcatAdapter(
                headerAdapterProvider.value,
                memberAdapterProvider.value.withLoadStateFooter(
                    LoadStateFooterAdapter(
                        onRetry = LoadRetryAction(1, this@ChatRoomDetailActivity)
                    )
                )
            )
        }
        // lazy returns the same adapter instances that were placed in the ConcatAdapter, so these
        // hooks reach the adapters on screen.
        headerAdapterProvider.value.clickListener = HeaderClickHandler(0, this)
        memberAdapterProvider.value.addLoadStateListener(ChatStateScroller(0, this)::invoke)
        memberAdapterProvider.value.selectAction = MemberSelectAction()

        messageViewModel.uiState.observe(this, Observer(UiActionHandler(1, this)::invoke))
        // Loading starts last, after the adapters, their listeners and the uiState observer are in
        // place.
        lifecycleScope.launchWhenStarted(ChatRoomDetailLoader(this, null))
    }
}
