/*
 * Builds a club group-chat detail screen from the session id passed in the intent. onCreate fills
 * the team fields from ClubCache, sets up the title bar, a search view and two lists, and wires
 * adapter callbacks to helper handlers built around this activity. The main list puts the info
 * adapter ahead of a paged adapter with a load-state footer. Team and member listeners are passed
 * to the service locator's store with true at the end of onCreate and with false in onDestroy.
 * Matching member events refresh the info adapter and launch ClubChatLoadCoroutine(1) again.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.signing.RequestSigner
import app.signing.RequestSigner as AccountManager
import app.ui.binding.ClubChatDetailBinding
import app.home.ConfigIconHandler
import app.home.PopupResultHandler
import androidx.paging.LoadState
import app.message.ClubChatActionHandler
import app.message.ClubChatDetailProvider
import app.message.ClubChatSearchListener
import app.message.ClubChatSetupMenuHandler
import app.message.ClubMemberActionListener
import app.message.ClubPersonalDressAction
import app.message.ClubMemberAction
import app.message.ClubRemoveAction
import app.message.ClubTitleNavigator
import app.message.FragmentProviderFactory
import app.message.MultiActionClickListener
import app.message.ClubChatLoadCoroutine
import app.message.BaseActivityActionHandler
import app.message.LazyArgumentSupplier
import app.message.ClubChatDetailLoadCallback
import app.message.SearchBarScrollListener
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zhy.qianyan.R
import team.listener.TeamEventListener
import team.listener.TeamMemberEventListener
import app.chat.manager.ServiceLocator
import app.paging2.LoadStateFooterAdapter
import app.found.SwitchProvider
import adapter.ClubChatAdapter
import app.cache.ClubCache
import app.club.ClubHomeViewModel
import app.club.ui.ClubMemberAdapter
import app.club.ui.ClubUserPagingAdapter

/**
 * 俱乐部聊天 — 群聊详情页。
 */
@Router(scheme = "qianyan", host = "app", path = "/app/club_chat_detail")
class ClubChatDetailActivity : Hilt_ClubChatDetailActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val stable = 0
    }

    /**
     * Assigned first in onCreate, so anything that touches the views before that,
     * updateInviteButton included, throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ClubChatDetailBinding

    /**
     * Comes from the "session_id" extra, or is empty if the extra is absent; both listeners
     * compare team ids against it, and it is also handed to both list adapters.
     */
    @JvmField var sessionId = ""
    /**
     * teamOwner and ownerAccount both take the cached ownerId; teamType is 1 for a public club and
     * 0 otherwise.
     */
    var teamOwner = ""
    var teamName = ""
    var ownerAccount = ""
    var teamType = 0
    /**
     * Holds the cached clubJoinType; updateInviteButton treats 0 as "everyone may invite".
     */
    var teamStatus = 0
    /** The club's id (invite, member search, leave); 0 until the team is found in ClubCache. */
    @JvmField var clubId = 0

    /** 当前登录用户 ID，未登录时为 0 */
    val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    @JvmField var searchKeyword = ""
    /**
     * Records whether the last refresh state seen was Loading, so the load-state listener can
     * detect the step from Loading to NotLoading.
     */
    var loadingMore = false

    /** 群信息适配器 */
    val chatAdapter by lazy { SwitchProvider(2, this).invoke() as ClubChatAdapter }
    /** 分页列表适配器 */
    val searchAdapter by lazy { ClubChatDetailProvider(0).invoke() as ClubUserPagingAdapter }
    /** 搜索结果列表适配器 */
    val memberAdapter by lazy { FragmentProviderFactory(0).invoke() as ClubMemberAdapter }

    /**
     * When true, a back press returns RESULT_OK to the caller.
     */
    var resultChanged = false

    val viewModel: ClubHomeViewModel by viewModels()

    /** 团队变更监听 */
    val teamListener = object : TeamEventListener() {
        override fun onTeamsUpdated(teams: List<Team>) {
            // Only updates whose team id matches sessionId refresh the list; updates for other
            // teams are ignored.
            for (team in teams) if (team.id == sessionId) chatAdapter.notifyDataSetChanged()
        }
    }

    /** 成员变更监听 */
    val memberListener = object : TeamMemberEventListener() {
        override fun onMembersAdded(members: List<TeamMember>) {
            // The flag gathers matches over the whole batch, so the adapter refreshes and the
            // coroutine launches at most once per event.
            var changed = false
            for (m in members) {
                if (m.tid == sessionId) {
                    changed = true
                }
            }
            if (changed) {
                chatAdapter.notifyDataSetChanged()
                lifecycleScope.launchWhenCreated { ClubChatLoadCoroutine(1) }
            }
        }
        // Unlike onMembersAdded, the refresh and launch run once per matching member, so removing
        // three members of this team triggers three of each.
        override fun onMembersRemoved(members: List<TeamMember>) {
            for (m in members) {
                if (m.tid == sessionId) {
                    ClubCache.getTeamInfo(sessionId)?.let {
                        // 该成员对应的记录被清空
                        if (it.managerUserId.toString() == m.account) {
                            it.managerUserId = 0
                            it.managerUsername = ""
                        }
                    }
                    chatAdapter.notifyDataSetChanged()
                    lifecycleScope.launchWhenCreated { ClubChatLoadCoroutine(1) }
                }
            }
        }
    }

    // ==================== 邀请按钮 ====================

    /** 根据群状态（加入方式 clubJoinType）设置邀请按钮：状态为 0 时显示，否则仅群主可见 */
    fun updateInviteButton() {
        // With teamStatus 2, ownerAccount "42" and currentUserId 42 the button shows; for user 7
        // it is hidden. A logged-out user has id 0, which matches only an ownerAccount of "0".
        if (teamStatus == 0) mBinding.inviteButton.visibility = View.VISIBLE
        else mBinding.inviteButton.visibility = if (ownerAccount == currentUserId.toString()) View.VISIBLE else View.GONE
    }

    // ==================== 返回 ====================

    override fun onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives it.
        if (resultChanged) setResult(RESULT_OK)
        super.onBackPressed()
    }

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ClubChatDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }

        sessionId = intent.getStringExtra("session_id") ?: ""
        // On a cache miss every team field keeps its default: empty title, teamStatus 0, and
        // clubId 0.
        ClubCache.getTeamInfo(sessionId)?.let {
            teamOwner = it.ownerId
            teamName = it.name
            ownerAccount = it.ownerId
            teamType = if (it.isPublic) 1 else 0
            teamStatus = it.clubJoinType
            clubId = it.clubId
        }

        // 标题栏
        mBinding.commonTitleBar.apply {
            setTitle(teamName)
            setupIconVisible = true
            menuIconVisible = true
            setListeners(
                backListener  = ConfigIconHandler(1, this@ClubChatDetailActivity)::invoke,
                setupListener = ClubChatSetupMenuHandler(this@ClubChatDetailActivity)::invoke,
                menuIconListener  = BaseActivityActionHandler(this@ClubChatDetailActivity, 0)::invoke,
            )
        }

        // 列表：群信息 + 分页列表（带加载状态）
        val layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.run {
            this.layoutManager = layoutManager
            // Rows from the info adapter come first, then the paged rows, with the footer after
            // them; the footer's retry goes through LazyArgumentSupplier.
            adapter = ConcatAdapter(
                chatAdapter,
                searchAdapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = LazyArgumentSupplier(0, this@ClubChatDetailActivity)::invoke)),
            )
            addOnScrollListener(SearchBarScrollListener(layoutManager, this@ClubChatDetailActivity))
        }

        mBinding.commonSearchView.run {
            setHint(R.string.club_chat_detail__search_hint)
            // Search submit and text changes are each routed to a separate handler bound to this
            // activity.
            setOnSearchListener(ClubChatDetailLoadCallback(this@ClubChatDetailActivity)::invoke)
            textChangeListener = ClubChatSearchListener(this@ClubChatDetailActivity)::invoke
        }

        mBinding.recyclerMember.run {
            this.layoutManager = LinearLayoutManager(this@ClubChatDetailActivity)
            adapter = memberAdapter
        }

        // Adapter 初始化 — 标题 / 背景 / 移除回调
        chatAdapter.apply {
            listener = ClubTitleNavigator(this@ClubChatDetailActivity)
            backgroundListener = ClubPersonalDressAction(this@ClubChatDetailActivity)
            removeListener = ClubRemoveAction(this@ClubChatDetailActivity)
        }
        searchAdapter.apply {
            // The paged adapter's keyword is set to the session id, not to the search text.
            keyword = this@ClubChatDetailActivity.sessionId
            // Back to the top once a refresh that was loading has finished (as ChatStateScroller).
            addLoadStateListener {
                // Trace: a refresh goes to Loading, so loadingMore becomes true; the next
                // NotLoading scrolls to the top and clears it. An Error clears it without
                // scrolling.
                if (loadingMore && it.refresh is LoadState.NotLoading) mBinding.recyclerView.scrollToPosition(0)
                loadingMore = it.refresh is LoadState.Loading
            }
            onActionClick = ClubChatActionHandler(0, this@ClubChatDetailActivity)::invoke
            onUserClick = ClubMemberAction()::invoke
        }
        memberAdapter.apply {
            locale = this@ClubChatDetailActivity.sessionId
            itemClickListener = ClubMemberActionListener()::invoke
        }
        // Must run after the cache fields are read and mBinding exists, since it reads teamStatus
        // and ownerAccount.
        updateInviteButton()

        mBinding.inviteButton.setOnClickListener(MultiActionClickListener(0, this))

        // Observes the view model's state for this activity's lifecycle and passes each value to
        // PopupResultHandler.
        viewModel.state.observe(this, Observer(PopupResultHandler(1, this)::invoke))

        // Launches the first load; the member listeners launch the same call again after changes.
        lifecycleScope.launchWhenCreated { ClubChatLoadCoroutine(1) }

        // The same calls are made with false in onDestroy, which pairs the listener registration
        // with the activity's lifetime.
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener, true)
        ServiceLocator.getInstance().getBookStore().updateBListener(memberListener, true)
    }

    override fun onDestroy() {
        // The listeners are passed with false before super.onDestroy, while the activity is still
        // intact.
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener, false)
        ServiceLocator.getInstance().getBookStore().updateBListener(memberListener, false)
        super.onDestroy()
    }
}
