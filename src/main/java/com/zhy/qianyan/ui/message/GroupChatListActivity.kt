/*
 * Shows a refreshable, paged list of group chats to choose from. onCreate builds the binding on a
 * SwipeRefreshLayout root, titles the screen and observes viewModel.state. It attaches the adapter
 * with a load-state footer, then launches two coroutines that set up the view and request data.
 * Picking an item opens that group's conversation through openGroupChat.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.ui.base.BaseTitleActivity
import adapter.GroupAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.RefreshListBinding4
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.SectionHeaderView
import dagger.hilt.android.AndroidEntryPoint
import app.message.GroupActionClickListener
import app.message.GroupChatBackResultListener
import app.message.GroupChatListCallback
import app.message.GroupChatListInitViewCoroutine
import app.message.GroupChatListRequestCoroutine
import app.message.GroupChatListSelectionCallback
import app.message.GroupChatListViewModel
import app.message.ListSupplierFactory
import app.message.MultiCaseSupplier
import app.paging2.LoadStateFooterAdapter
import refresh.GroupChatListRefreshListener
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/group_chat_list")
@AndroidEntryPoint
class GroupChatListActivity : Hilt_GroupChatListActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mBinding: RefreshListBinding4

    val viewModel: GroupChatListViewModel by viewModels()

    /**
     * The factory's result is cast to GroupAdapter, so any other type throws ClassCastException.
     * It is created lazily, on first use in onCreate.
     */
    val groupAdapter: GroupAdapter by lazy { ListSupplierFactory(DEFAULT_VALUE).invoke() as GroupAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_group_chat_list, null, false)
        // 依次查找必需的子 View，缺失时抛出异常
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findView(id: Int): T {
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val container = findView<LinearLayout>(R.id.container_layout)
        val hintView = findView<HintView>(R.id.hint_view)
        val recyclerView = findView<RecyclerView>(R.id.recycler_view)
        findView<SectionHeaderView>(R.id.section_header)
        // The root is the SwipeRefreshLayout itself, so it fills both the root slot and the
        // refreshLayout slot of the binding.
        val refreshLayout = view as SwipeRefreshLayout
        mBinding = RefreshListBinding4(refreshLayout, container, hintView, recyclerView, refreshLayout)
        setContentView(refreshLayout)
        setTitleResId(R.string.select_chat)
        mBinding.container.setOnClickListener(GroupActionClickListener(DEFAULT_VALUE, this))
        viewModel.state.observe(this, Observer(GroupChatListCallback(this)::invoke))
        groupAdapter.itemClickListener = GroupChatListSelectionCallback(this)::invoke
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GroupChatListActivity)
            // The RecyclerView holds the wrapper returned here, not groupAdapter. Item clicks stay
            // on groupAdapter, and the footer's retry runs the MultiCaseSupplier.
            adapter = groupAdapter.withLoadStateFooter(
                footer = LoadStateFooterAdapter(onRetry = MultiCaseSupplier(DEFAULT_VALUE, this@GroupChatListActivity)::invoke)
            )
        }
        mBinding.refreshLayout.setColorSchemeResources(R.color.orange_FE9D33)
        mBinding.refreshLayout.setOnRefreshListener(GroupChatListRefreshListener(this))
        // The two coroutines are launched separately, so they run concurrently, and each pauses
        // while the activity is below STARTED.
        lifecycleScope.launchWhenStarted { GroupChatListInitViewCoroutine(this@GroupChatListActivity)() }
        lifecycleScope.launchWhenStarted { GroupChatListRequestCoroutine(this@GroupChatListActivity)() }
    }

    /**
     * Passes the session id, group id and name as extras, casting each putExtra result back to
     * Request to keep the chain. The result of the opened screen goes to
     * GroupChatBackResultListener.
     */
    fun openGroupChat(sessionId: String, groupId: String, groupName: String) {
        (((DRouter.build("qianyan://app/app/group_conversation")
            .putExtra("session_id", sessionId) as Request)
            .putExtra("group_id", groupId) as Request)
            .putExtra("group_name", groupName) as Request)
            .start(this, GroupChatBackResultListener(this))
    }

}
