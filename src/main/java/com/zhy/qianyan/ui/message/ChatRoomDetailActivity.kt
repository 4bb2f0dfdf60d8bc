/*
 * Shows the detail page of a chat room: a title bar with its actions, plus a list that joins a
 * header adapter with a paged member list. The team id comes from extraValueProvider, and
 * ClubCache supplies the room name when it has that team. Data loading starts through requestData
 * once the screen is started, and UiActionHandler reacts to messageViewModel.uiState. When changed
 * is true, going back reports RESULT_OK to the caller.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import app.talk.ToolbarClickHandler
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ClubCache
import app.article.collection.DialogResultHandler
import app.article.collection.UiActionHandler
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChatRoomDetailBinding
import app.paging2.LoadStateFooterAdapter
import adapter.ChatRoomHeaderAdapter
import adapter.FollowUserAdapter
import app.message.ActionRunner2
import app.message.requestData
import app.message.ChatRoomSupplier
import app.message.ChatRoomSupplier2
import app.message.LazySupplier
import app.message.ChatRoomViewModel
import app.message.ExtraValueProvider
import app.message.GroupNameProvider
import app.message.GroupLimitSupplier
import app.message.ChatStateScroller
import app.message.MemberSelectAction
import app.message.MessageViewModel
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/chat_room_detail")
class ChatRoomDetailActivity : Hilt_ChatRoomDetailActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
    }

    lateinit var mBinding: ChatRoomDetailBinding
    /**
     * When true, onBackPressed sets RESULT_OK before finishing.
     */
    var changed = false
    val messageViewModel: MessageViewModel by viewModels()
    /**
     * These lazy providers each build one adapter instance on first access and then reuse it.
     */
    val headerAdapterProvider = lazy { LazySupplier(0, this).invoke() as ChatRoomHeaderAdapter }
    val memberAdapterProvider = lazy { FollowUserAdapter() }
    val chatRoomViewModel: ChatRoomViewModel by viewModels()
    val extraValueProvider = lazy { ExtraValueProvider(0, this).invoke() as String }
    val groupNameProvider = lazy { GroupNameProvider(0, this).invoke() as String }
    val chatRoomSupplier = lazy(ChatRoomSupplier(0, this))
    val groupLimitSupplier = lazy(GroupLimitSupplier(0, this))
    var loaded = false
    /**
     * Stays empty when ClubCache has no entry for the team id.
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
        // The first read of extraValueProvider runs its supplier, and the result is cached for
        // later reads.
        val teamId = extraValueProvider.value
        val teamInfo = ClubCache.getTeamInfo(teamId)
        if (null != teamInfo) {
            teamName = teamInfo.name
        }
        mBinding.titleBar.apply {
            setTitle("聊天室资料")
            setupIconVisible = true
            menuIconVisible = true
            // Handlers are passed by position: toolbar click, menu action, an empty slot, then the
            // dialog result handler.
            setListeners(
                ToolbarClickHandler(this@ChatRoomDetailActivity, 1)::invoke,
                // The menu icon quits the room; UiActionHandler kind 1 closes the screen once it succeeded.
                { ChatRoomSupplier2(0, this@ChatRoomDetailActivity).invoke() },
                null,
                DialogResultHandler(1, this@ChatRoomDetailActivity)::invoke
            )
        }

        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChatRoomDetailActivity)
            // The header comes first, then the member list, with a footer whose retry button
            // retries the member adapter's paging.
            adapter = ConcatAdapter(
                headerAdapterProvider.value,
                memberAdapterProvider.value.withLoadStateFooter(
                    LoadStateFooterAdapter(
                        onRetry = { memberAdapterProvider.value.retry() }
                    )
                )
            )
        }
        // lazy returns the same adapter instances that were placed in the ConcatAdapter, so these
        // hooks reach the adapters on screen.
        // The background entry opens the personal dress page for this room.
        headerAdapterProvider.value.clickListener = { ActionRunner2(0, this).invoke() }
        // ChatStateScroller receives every load-state change of the member list.
        memberAdapterProvider.value.addLoadStateListener(ChatStateScroller(0, this)::invoke)
        memberAdapterProvider.value.itemClickListener = MemberSelectAction()::invoke

        messageViewModel.uiState.observe(this, Observer(UiActionHandler(1, this)::invoke))
        // launchWhenStarted holds requestData back until the lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted { requestData() }
    }
}
