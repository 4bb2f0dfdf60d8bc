/*
 * Shows one group chat's details and lets the user edit them. onCreate builds the binding by hand,
 * reads the session id from the intent, and takes the group and owner ids from ClubCache. It then
 * fills the header and wires the click handlers, observes viewModel.uiState and starts the first
 * member fetch. Two IM listeners are registered at the end of onCreate and removed in onDestroy;
 * while registered they redraw the header or fetch again when this session's team or members
 * change. mBinding has to be assigned before refreshGroupInfo or showLoadingState runs.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import com.zhy.qianyan.ui.base.BaseActivity
import adapter.GroupMemberAdapter
import android.app.Activity
import android.content.Intent
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GroupChatDetailBinding
import app.cache.ClubCache
import app.message.fetchGroupDetail
import app.chat.manager.ServiceLocator
import app.article.collection.ActivityClickListener
import app.article.collection.CollectionDetailHandler
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GroupMember
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.SectionHeaderView
import dagger.hilt.android.AndroidEntryPoint
import app.diary.ActionClickListener
import app.diary.ClickActionListener2
import app.message.ChatActionClickListener
import app.message.ChatDetailResultHandler
import app.message.ClickHandler2
import app.message.GroupChatDetailClickListener
import app.message.GroupChatDetailMenuClick
import app.message.GroupChatSetupHandler
import app.message.GroupMemberClickListener
import app.message.MessageViewModel
import app.message.setGroupNickCoroutine
import app.signing.RequestSigner
import team.listener.TeamEventListener
import team.listener.TeamMemberEventListener
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/group_chat_detail")
@AndroidEntryPoint
class GroupChatDetailActivity : Hilt_GroupChatDetailActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned partway through onCreate. The listeners and refreshGroupInfo read it, so calling
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: GroupChatDetailBinding
    val viewModel: MessageViewModel by viewModels()
    val memberAdapter by lazy { GroupMemberAdapter() }

    /**
     * Read once, when the activity is constructed, and 0 when there is no account. It is compared
     * as a string with IM account ids and ownerId, so with 0 the owner check passes only for an
     * owner id of "0".
     */
    val currentUserId: Int = RequestSigner.currentAccount?.userId ?: 0
    /**
     * Filled from the "session_id" extra in onCreate; it stays "" when the extra is missing.
     */
    var sessionId: String = ""
    /**
     * groupId and ownerId come from the cached team. On a cache miss both stay "", so the
     * owner-only controls stay hidden and the fetch is sent with "".
     */
    var groupId: String = ""
    var ownerId: String = ""
    /**
     * Starts at 10 and is overwritten by refreshGroupInfo with the team's maximum member number,
     * not its current member count.
     */
    var memberCount = 10
    val members = ArrayList<GroupMember>()
    //为 true 时，返回时设置RESULT_OK
    var dataChanged = false
    
    // IM 事件回调
    val teamListener = object : TeamEventListener() {
        // Refreshes once for each entry whose id matches this session, so a list that names the
        // session twice refreshes twice.
        override fun onTeamsUpdated(teams: List<Team>) {
            for (team in teams) {
                if (team.id == sessionId) {
                    refreshGroupInfo()
                }
            }
        }
    }
    
    val memberListener = object : TeamMemberEventListener() {
        // Only additions to this session count. The first member other than the current user
        // triggers a single fetch, then the loop stops; an addition of only the current user
        // triggers nothing.
        override fun onMembersAdded(members: List<TeamMember>) {
            for (member in members) {
                if (member.tid == sessionId) {
                    if (member.account != currentUserId.toString()) {
                        // 本群其他成员变化，重新加载群信息
                        showLoadingState()
                        break
                    }
                }
            }
        }
        
        // This matches on the team id, then the account. Each matching entry for the current user
        // launches its own run; removals of other members trigger one reload.
        override fun onMembersRemoved(members: List<TeamMember>) {
            // The flag gathers every removal of another member, so several removals in one
            // callback cause a single fetch.
            var reload = false
            for (member in members) {
                if (member.tid != sessionId) continue
                if (member.account == currentUserId.toString()) {
                    // 涉及当前用户时重新启动加载
                    (this@GroupChatDetailActivity).lifecycleScope
                        .launchWhenStarted { setGroupNickCoroutine(this@GroupChatDetailActivity) }
                } else {
                    reload = true
                }
            }
            if (reload) showLoadingState()
        }
    }
    
    /**
     * Does nothing when the team is not cached. With 35 members and a maximum of 200, the header
     * is formatted with (35, 200) and memberCount becomes 200.
     */
    fun refreshGroupInfo() {
        val team = ClubCache.getTeamInfo(sessionId)
        team?.let {
            mBinding.titleBar.setTitle(it.name)
            mBinding.nameText.text = it.name
            mBinding.sectionHeader.setTitle(getString(R.string.group_member_count, it.memberCount, it.memberMaxNum))
            memberCount = it.memberMaxNum
        }
    }

    override fun onBackPressed() {
        // Without dataChanged no result is set here, so the caller gets the activity's default
        // result.
        if (dataChanged) setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root must be a ConstraintLayout, or the cast below throws
        // ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_group_chat_detail, null, false)
        // 依次查找必需的子 View，缺失时抛出异常
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findView(id: Int): T {
            // A missing child throws NullPointerException that names the resource. Views that are
            // not stored (content_layout, divider, arrow_image) are still looked up, so a layout
            // without them fails here.
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val baseInfoLayout = findView<ConstraintLayout>(R.id.base_info_layout)
        findView<ConstraintLayout>(R.id.content_layout)
        val hintView = findView<HintView>(R.id.hint_view)
        val actionButton = findView<Button>(R.id.action_button)
        findView<View>(R.id.divider)
        val ownerLayout = findView<FrameLayout>(R.id.owner_layout)
        val nameLayout = findView<ConstraintLayout>(R.id.name_layout)
        val nameText = findView<TextView>(R.id.name_text)
        findView<ImageView>(R.id.arrow_image)
        val optionLayout = findView<ConstraintLayout>(R.id.option_layout)
        val optionText = findView<TextView>(R.id.option_text)
        val progressBar = findView<ProgressBar>(R.id.progress_bar)
        val recyclerView = findView<RecyclerView>(R.id.recycler_view)
        val manageText = findView<TextView>(R.id.manage_text)
        val sectionHeader = findView<SectionHeaderView>(R.id.section_header)
        val topLayout = findView<ConstraintLayout>(R.id.top_layout)
        val titleBar = findView<CommonTitleBar>(R.id.title_bar)
        val root = view as ConstraintLayout
        // The arguments are positional and must follow the binding constructor's parameter order.
        mBinding = GroupChatDetailBinding(
            root, baseInfoLayout, hintView, actionButton, ownerLayout, nameLayout, nameText,
            optionLayout, optionText, progressBar, recyclerView, manageText, sectionHeader,
            topLayout, titleBar
        )
        setContentView(root)
        // Must be set before the cache lookup below, which is keyed by it.
        this.sessionId = intent.getStringExtra("session_id") ?: ""
        // 从本地缓存读取 groupId 和 ownerId
        val team = ClubCache.getTeamInfo(sessionId)
        if (team != null) {
            groupId = team.id
            ownerId = team.ownerId
        }
        mBinding.titleBar.apply {
            // 设置定制化的标题栏点击事件
            setupIconVisible = true
            menuIconVisible = true
            setListeners(
                CollectionDetailHandler(1, this@GroupChatDetailActivity)::invoke,
                GroupChatDetailMenuClick(this@GroupChatDetailActivity)::invoke,
                setupListener = GroupChatSetupHandler(0, this@GroupChatDetailActivity)::invoke
            )
        }
        // 初始化群信息
        refreshGroupInfo()
        // Loads the user's nick for this group once the activity reaches STARTED; it pauses while
        // the activity is below STARTED.
        lifecycleScope.launchWhenStarted { setGroupNickCoroutine(this@GroupChatDetailActivity) }
        // 我在本群的昵称: its editor; once saved, the team's members are read again and the nick shown anew
        mBinding.optionLayout.setOnClickListener {
            DRouter.build("qianyan://app/app/edit_group_chat_nick").putExtra("session_id", sessionId)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A cancelled edit changes nothing. On RESULT_OK the cached team is saved
                        // again and the nick load is posted to the view's queue, so it runs after
                        // the current message.
                        if (resultCode != Activity.RESULT_OK) return
                        ClubCache.getTeamInfo(sessionId)?.let { ClubCache.save(it) }
                        mBinding.optionText.post { lifecycleScope.launchWhenStarted { setGroupNickCoroutine(this@GroupChatDetailActivity) } }
                    }
                })
        }
        mBinding.baseInfoLayout.setOnClickListener(ChatActionClickListener(0, this))
        mBinding.topLayout.setOnClickListener(GroupChatDetailClickListener())
        // Owner-only controls are shown only when the cached owner id equals the current user id.
        if (ownerId == currentUserId.toString()) {
            //只有群主才显示并可点击
            mBinding.ownerLayout.visibility = View.VISIBLE
            mBinding.manageText.visibility = View.VISIBLE
            mBinding.nameLayout.setOnClickListener(ClickActionListener2(2, this))
        }
        mBinding.manageText.setOnClickListener(ActionClickListener(2, this))
        mBinding.hintView.setRetryListener(ActivityClickListener(1, this))
        mBinding.actionButton.setOnClickListener(ClickHandler2(0, this))
        
        // RecyclerView 初始化
        val layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = memberAdapter
        // Clicks are set on memberAdapter itself, which is also the adapter attached to the list.
        memberAdapter.itemClickListener = GroupMemberClickListener()::invoke
        // 观察 viewModel 数据
        viewModel.uiState.observe(this, Observer(ChatDetailResultHandler(DEFAULT_VALUE, this)::invoke))
        
        // 加载群成员
        showLoadingState()
        
        // 注册 IM 事件监听
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener, true)
        // Registered with true. onDestroy passes the same two objects with false, so both fields
        // must keep these instances.
        ServiceLocator.getInstance().getBookStore().updateBListener(memberListener, true)
    }
    
    /**
     * Hides the list and hint and shows the progress bar. The fetched result comes back through
     * the uiState observer set up in onCreate.
     */
    fun showLoadingState() {
        mBinding.recyclerView.visibility = View.GONE
        mBinding.hintView.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
        viewModel.fetchGroupDetail(groupId)
    }
    
    override fun onDestroy() {
        // Removed before super.onDestroy, so IM callbacks stop reaching this activity's views.
        ServiceLocator.getInstance().getBookStore().updateAListener(teamListener, false)
        ServiceLocator.getInstance().getBookStore().updateBListener(memberListener, false)
        super.onDestroy()
    }

}
