/*
 * Lets the user pick a club chat manager from a paged, searchable member list. onCreate reads the
 * session id and takes clubRole from the cached team info. It then wires the title bar, search
 * box, list footer and row clicks to handler objects built with this activity, and starts both
 * observers before the first load. The public and @JvmField fields hold the state those handlers
 * and helper functions share: club, keyword, role value, refresh flag and binding.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import app.cache.ClubCache
import com.zhy.qianyan.core.data.model.ClubUsers
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.Observer
import app.article.adapter.MultiSupplier
import app.diary.ActionHandler
import app.diary.ClubEventHandler
import app.diary.DiaryEventHandler
import app.diary.ValueActionHandler
import app.message.ClubManagerCallback
import app.message.ManagerTextResetCallback
import app.message.initManagerListObserver
import app.club.ClubHomeViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.SetClubChatManagerBinding
import app.club.ui.ClubUserAdapter

/**
 * 选择群聊管理员
 */
@Router(scheme = "qianyan", host = "app", path = "/app/set_club_chat_manager")
@AndroidEntryPoint
class SetClubChatManagerActivity : Hilt_SetClubChatManagerActivity() {
    companion object {
        /**
         * Starting value of clubRole, kept when the cache has no team info for the session.
         */
        const val DEFAULT_VALUE = 0
    }

    @JvmField var club: ClubUsers? = null
    val viewModel: ClubHomeViewModel by viewModels()
    @JvmField var sessionId: String = ""
    var clubRole = DEFAULT_VALUE

    // 上一次加载状态是否为加载中（initManagerListObserver 据此回到列表顶部）
    var isRefreshing = false

    /**
     * Set first in onCreate; every listener below reaches the views through it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SetClubChatManagerBinding
    val adapter: ClubUserAdapter by lazy { ClubUserAdapter() }
    @JvmField var searchKeyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SetClubChatManagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A missing extra becomes an empty string, so sessionId is never null when it reaches the
        // cache lookup.
        sessionId = intent.getStringExtra("session_id") ?: ""
        val cachedClub = ClubCache.getTeamInfo(sessionId)
        cachedClub?.let {
            // 更新角色信息（俱乐部 id，成员列表按它分页）
            clubRole = it.clubId
        }

        mBinding.titleBar.apply {
            setTitle("选择管理员")
            setMenuText(R.string.done)
            setMenuTextColor(R.color.text_orange)
            // Done asks to confirm the last checked user as manager (ActionHandler kind 2); the
            // screen closes once ClubEventHandler sees the manager set.
            setListeners(backListener = ClubManagerCallback(0, this@SetClubChatManagerActivity)::invoke,
                menuTextListener = ActionHandler(2, this@SetClubChatManagerActivity)::invoke)
        }

        mBinding.searchView.apply {
            setHint(R.string.search_user)
            setOnSearchListener(ValueActionHandler(1, this@SetClubChatManagerActivity)::invoke)
            // Clearing the box runs the search again with an empty keyword.
            textChangeListener = ManagerTextResetCallback(this@SetClubChatManagerActivity)::invoke
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SetClubChatManagerActivity)
            // Inside apply, a plain adapter means the RecyclerView property, so the activity's
            // field needs the qualified this. The RecyclerView gets the concatenated adapter that
            // withLoadStateFooter returns, with the footer below the rows.
            adapter = this@SetClubChatManagerActivity.adapter.withLoadStateFooter(
                LoadStateFooterAdapter(onRetry = MultiSupplier(1, this@SetClubChatManagerActivity)::invoke))
        }

        // A checked row becomes the only chosen one (DiaryEventHandler kind 2).
        adapter.itemClickListener = { _, _, bean -> DiaryEventHandler(2, this).invoke(bean.data) }
        // launchWhenStarted holds the observer back until the activity is started and suspends it
        // while stopped.
        lifecycleScope.launchWhenStarted { initManagerListObserver() }
        viewModel.state.observe(this, Observer(ClubEventHandler(2, this)::invoke))

        // The first request goes out with an empty keyword, after both observers are in place, so
        // its results and load states are not missed.
        searchKeyword = ""
        initClubChatUsers(searchKeyword)
    }
}
