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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.club.ClubHomeViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.SetClubChatManagerBinding
import adapter.ClubRankFragment

/**
 * 选择群聊管理员
 */
@Router(scheme = "qianyan", host = "app", path = "/app/set_club_chat_manager")
@AndroidEntryPoint
class SetClubChatManagerActivity : Hilt_SetClubChatManagerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the last user checked in the list. While it is null, the Done menu does nothing.
     */
    private var club: ClubUsers? = null
    private val viewModel: ClubHomeViewModel by viewModels()
    private var sessionId: String = ""
    private var clubRole = DEFAULT_VALUE

    // 标记初始化状态
    private var initialized = false

    private lateinit var mBinding: SetClubChatManagerBinding
    private val adapter: ClubRankFragment by lazy { ClubRankFragment(this) }
    private var searchKeyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SetClubChatManagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // If the extra is missing, this falls back to an empty id instead of failing.
        sessionId = intent.getStringExtra("session_id") ?: ""
        // clubRole stays at DEFAULT_VALUE (0) when no club is cached for this session.
        val cachedClub = ClubCache.get(sessionId)
        cachedClub?.let {
            // 更新角色信息
            clubRole = it.role
        }


        mBinding.titleBar.apply {
            setTitle("选择管理员")
            setMenuText(R.string.done)
            setMenuTextColor(R.color.text_orange)
            setListeners(onBackClick = { finish() },
                onMenuClick = {
                    club?.let {
                        // Only the single most recently checked user is sent. The screen closes
                        // once setClubChatAdminResult reports true.
                        viewModel.setClubChatAdmin(
                            sessionId = sessionId,
                            userId = it.userId
                        )
                    }
                })
        }

        mBinding.searchView.apply {
            setHint(R.string.search_user)
            setOnSearchListener { keyword ->
                searchKeyword = keyword
                // launchWhenStarted holds the request while the activity is below STARTED, so a
                // search submitted then runs on return.
                lifecycleScope.launchWhenStarted {
                    viewModel.getClubPermissionUsers(
                        sessionId = sessionId,
                        permission = listOf(
                            15, 16
                        ),
                        name = keyword
                    )
                }
            }

            onTextChangeListener = { text ->
                // 输入内容变化时，延迟后重新加载
                lifecycleScope.launch {
                    // Each text change starts its own coroutine, which waits 500 ms and then
                    // queries with that text.
                    delay(500)
                    viewModel.getClubPermissionUsers(
                        sessionId = sessionId,
                        permission = listOf(
                            15, 16
                        ),
                        name = text
                    )
                }
            }
        }


        val layoutManager = LinearLayoutManager(this)


        mBinding.recyclerView.apply {
            // 设置布局管理器
            this.layoutManager = layoutManager

            // 带 Footer 的适配器
            adapter = this@SetClubChatManagerActivity.adapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { this@SetClubChatManagerActivity.adapter.retry() }
                ))
        }

        // Only non-null pagers are submitted. initialized turns true on the first one and is never
        // reset here.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                state.clubPermissionUsersPager?.let {
                    initialized = true
                    adapter.submitData(it)
                }
            }
        }

        adapter.onUserChecked = { entry ->
            club = entry
        }

        // A false or null result keeps the screen open so another user can be picked.
        viewModel.setClubChatAdminResult.observe(this) { success ->
            if (success == true) {
                finish()
            }
        }

        // The first load runs with the keyword reset, before anything has been typed.
        searchKeyword = ""
        // 获取社团成员信息
        lifecycleScope.launchWhenStarted {
            viewModel.getClubPermissionUsers(
                sessionId = sessionId,
                permission = listOf(
                    15, 16
                ),
                name = searchKeyword
            )
        }
    }
}
