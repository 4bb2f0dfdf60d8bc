/*
 * Lets the user search for users, pick members from a paged list and create a group chat, then
 * opens its conversation. onCreate builds a CreateGroupChatBinding from the checked child views
 * and loads the list with an empty search. Each later search reloads it through
 * CreateGroupChatLoader. Picks go through ChooseMemberChangeListener into userChooseMap and
 * selectUserCount, which createGroup checks before asking MessageViewModel to create the group.
 * When the view model's state carries a created group, the screen routes to the group conversation
 * and closes.
 */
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

    lateinit var binding: CreateGroupChatBinding
    private var shareInfo: ShareSimpleInfo?= null
    @JvmField var selectUserCount = 0
    val groupViewModel by viewModels<UserListViewModel>()
    private val userViewModel by viewModels<MessageViewModel>()
    private var pendingRole = 0
    val listAdapter by lazy(LazyThreadSafetyMode.NONE) { GroupMemberListAdapter() }
    @JvmField val userChooseMap = hashMapOf<Int,User>()

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_STATE = 0
        // Starts the group conversation route through DRouter with the three values as string
        // extras; because it lives in the companion, it needs no activity instance.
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
        // The result is discarded: this lookup only makes a layout without title_bar fail early,
        // the same way the views kept in the binding do.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_bar)
            ?: missingView(R.id.title_bar)
        val root = view as ConstraintLayout
        binding = CreateGroupChatBinding(root, backView, createButton, sectionHeader, hintView, memberList, searchView, refreshLayout)
        setContentView(root)
        shareInfo = intent.getParcelableExtra("share_simple_info")
        binding.backView.setOnClickListener {
            finish()
        }
        binding.createButton.setText(R.string.save)
        binding.createButton.setOnClickListener {
            createGroup(0)
        }
        binding.searchView.apply {
            setHint(R.string.search_user_hint)
            setOnSearchListener { name ->
                CreateGroupChatLoader(this@CreateGroupChatActivity, name).load()
            }
            // Any edit to the search text hides the empty hint until the next load reports its
            // state again.
            textChangeListener = { _, _, _, _ ->
                this@CreateGroupChatActivity.binding.hintView.isVisible = false
            }
        }
        binding.sectionHeader.setTitle(R.string.select_member)
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.color_primary)
            setOnRefreshListener {
                // Swipe refresh asks the paging adapter to reload its current data.
                listAdapter.refresh()
            }
        }
        binding.memberList.apply {
            layoutManager = LinearLayoutManager(this@CreateGroupChatActivity)
            adapter = listAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(onRetry = {listAdapter.retry()})
            )
        }
        lifecycleScope.launchWhenCreated {
            listAdapter.loadStateFlow.collectLatest {
                // Loading changes nothing, and an error shows the hint. The spinner stops
                // on Error or NotLoading.
                when(it.refresh){
                    is LoadState.Loading -> {
                    }

                    is LoadState.Error -> {
                        binding.refreshLayout.isRefreshing = false
                        binding.hintView.isVisible = true
                    }

                    is LoadState.NotLoading -> {
                        binding.refreshLayout.isRefreshing = false
                        // Example: a finished load with zero users shows the hint, and one or more
                        // users hides it.
                        binding.hintView.isVisible = listAdapter.itemCount <= 0
                    }
                }
            }
        }
        // Selections are keyed by user id, so selecting the same user twice keeps one entry.
        // selectUserCount always equals the map size.
        listAdapter.changeListener = ChooseMemberChangeListener(this, listAdapter)::invoke
        // Navigation waits for the created group. Its tid is used as the session id, and the
        // screen closes after opening it.
        userViewModel.uiState.observe(this@CreateGroupChatActivity) {
            val chatGroup = it.createGroupChatSuccess?.getContentIfNotHandled()
            if (chatGroup != null) {
                // The group's numeric id is sent as a string. Calling finish() removes this
                // screen, so going back from the conversation skips it.
                openGroupConversation(chatGroup.tid, chatGroup.id.toString(), chatGroup.name)
                finish()
            }
        }
        // The first load uses an empty name, the same call a search makes with the typed text.
        CreateGroupChatLoader(this, "").load()
    }

    fun createGroup(role: Int) {
        // Both bounds are inclusive, so 2 to 9 selected users are allowed; with the creator that
        // gives the 3 to 10 people the toast names. Example: 1 or 10 selected shows the toast and
        // sends nothing, while 2 through 9 proceed.
        if (selectUserCount < 2 || selectUserCount > 9) {
            ToastUtils.showToast(this, "聊天室包括群主最少3人，最多10人~")
            return
        }
        // The list follows the HashMap's iteration order, not the order in which the users were
        // picked.
        val sourceList = userChooseMap.values.toList()
        // pendingRole keeps the role of the latest request; the create button always passes 0.
        pendingRole = role
        userViewModel.createGroupChat(sourceList,role)
    }
}
