package com.zhy.qianyan.ui.message

import adapter.GroupMemberListAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.message.ChooseMemberChangeListener
import app.message.MessageViewModel
import app.message.UserListViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.CreateGroupChatBinding
import app.toast.ToastUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.SectionHeaderView
import kotlinx.coroutines.flow.collectLatest

@Router(scheme = "qianyan", host = "app", path = "/app/create_group_chat")
class CreateGroupChatActivity : Hilt_CreateGroupChatActivity() {

    private lateinit var mBinding: CreateGroupChatBinding
    private var shareInfo: ShareSimpleInfo?= null
    private  var memberCount = 0
    private val groupViewModel by viewModels<UserListViewModel>()
    private val userViewModel by viewModels<MessageViewModel>()
    private var pendingRole = 0
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) { GroupMemberListAdapter() }
    private val selectedUsers = hashMapOf<Int,User>()

    companion object {
        const val DEFAULT_FLAGS = 0
        // Started once the view model reports the created group.
        fun openGroupConversation(sessionId: String, groupId: String, groupName: String) {
            DRouter.build("qianyan://app/app/group_conversation")
                .putExtra("session_id", sessionId)
                .putExtra("group_id", groupId)
                .putExtra("group_name", groupName)
                .start()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_create_group_chat, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val backView = ViewBindings.findChildViewById<ImageView>(view, R.id.back_view)
            ?: missingView(R.id.back_view)
        val createButton = ViewBindings.findChildViewById<TextView>(view, R.id.create_button)
            ?: missingView(R.id.create_button)
        val sectionHeader = ViewBindings.findChildViewById<SectionHeaderView>(view, R.id.section_header)
            ?: missingView(R.id.section_header)
        val hintView = ViewBindings.findChildViewById<HintView>(view, R.id.hint_view)
            ?: missingView(R.id.hint_view)
        val memberList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(R.id.recycler_view)
        val searchView = ViewBindings.findChildViewById<CommonSearchView>(view, R.id.search_view)
            ?: missingView(R.id.search_view)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            ?: missingView(R.id.refresh_layout)
        // title_bar is looked up only to check that it exists; the binding does not keep it.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_bar)
            ?: missingView(R.id.title_bar)
        val root = view as ConstraintLayout
        // Arguments are positional and must follow the order of the binding's constructor.
        mBinding = CreateGroupChatBinding(root, backView, createButton, sectionHeader, hintView, memberList, searchView, refreshLayout)
        setContentView(root)
        shareInfo = intent.getParcelableExtra("share_simple_info")
        mBinding.backView.setOnClickListener {
            finish()
        }
        mBinding.createButton.setText(R.string.save)
        mBinding.createButton.setOnClickListener {
            // Both the button and this screen always create with role 0.
            createGroup(0)
        }
        mBinding.searchView.apply {
            setHint(R.string.search_user_hint)
            setOnSearchListener(
                object : CommonSearchView.OnSearchListener{
                    override fun onSearch(name: String) {
                        groupViewModel.setGroupName(name)
                    }
                }
            )
            // Typing hides the empty hint until the next load state sets it again.
            textChangeListener = {
                mBinding.hintView.isVisible = false
            }
        }
        mBinding.sectionHeader.setTitle(R.string.select_member)
        mBinding.refreshLayout.apply {
            setColorSchemeResources(R.color.color_primary)
            setOnRefreshListener {
                listAdapter.refresh()
            }
        }
        mBinding.memberList.apply {
            layoutManager = LinearLayoutManager(this@CreateGroupChatActivity)
            adapter = listAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(onRetry = {listAdapter.retry()})
            )
        }
        lifecycleScope.launchWhenCreated {
            listAdapter.loadStateFlow.collectLatest {
                // Loading changes nothing, and an error only shows the hint. The spinner stops
                // only on NotLoading.
                when(it.refresh){
                    is LoadState.Loading -> {
                    }

                    is LoadState.Error -> {
                        mBinding.hintView.isVisible = true
                    }

                    is LoadState.NotLoading -> {
                        mBinding.refreshLayout.isRefreshing = false
                        mBinding.hintView.isVisible = listAdapter.itemCount <= 0
                    }
                }
            }
        }
        // Selections are keyed by user id, so selecting the same user twice keeps one entry.
        // memberCount always equals the map size.
        listAdapter.changeListener = object : ChooseMemberChangeListener {
            override fun onIsChooseMaxChange(choose: Boolean) {
                ToastUtils.showToast(this@CreateGroupChatActivity, "群聊最多10人")
            }
            override fun onSelectedChange(user: User, selected: Boolean) {
                if (selected) {
                    selectedUsers[user.id] = user
                } else {
                    selectedUsers.remove(user.id)
                }
                memberCount = selectedUsers.size
            }
        }
        // Navigation waits for a non-null chatGroup. accId is used as the session id, and the
        // screen closes after opening it.
        userViewModel.uiState.observe(this@CreateGroupChatActivity) {
            val chatGroup = it.chatGroup
            if (chatGroup != null) {
                openGroupConversation(it.accId, chatGroup.id, chatGroup.name)
                finish()
            }
        }
        lifecycleScope.launchWhenResumed {
            groupViewModel.getShareUserList("").collect{
                listAdapter.submitData(it)
            }
        }
    }

    fun createGroup(role: Int) {
        // The count excludes the creator, so 2 to 9 picks make a group of 3 to 10. For example, 1
        // pick makes 2 and is rejected, and 9 picks make 10 and are allowed.
        if (memberCount < 2 || memberCount > 9) {
            ToastUtils.showToast(this, "聊天室包括群主最少3人，最多10人~")
            return
        }
        // Snapshot of the selection. HashMap gives no fixed order.
        val sourceList = selectedUsers.values.toList()
        pendingRole = role
        userViewModel.createGroupChat(sourceList,role)
    }
}
