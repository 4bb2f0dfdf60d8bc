/*
 * Lets the user pick group members from a searchable list and delete them. onCreate binds the
 * layout by hand, wraps each member from the "group_member" extra in a ChooseBean held in
 * chooseList, and hands that list to the adapter. The search view and the item clicks go to
 * listener objects that receive this activity. The title bar's delete menu passes the chosen beans
 * to RemoveGroupMemberCallback, and the view model's uiState goes to RemoveMemberResultHandler.
 */
package com.zhy.qianyan.ui.message

import adapter.ChooseGroupMemberAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.login.UiEventHandler
import app.message.CommentListProviderFactory
import app.message.MemberFilter
import app.message.MemberSelectionListener
import app.message.MessageViewModel
import app.message.RemoveGroupMemberCallback
import app.message.RemoveMemberResultHandler
import app.message.RemoveMemberSearchListener
import app.ui.binding.SearchListBinding3
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.GroupMember
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.HintView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Started by the group owner from GroupChatDetailActivity with the group's id and members; the
 * chosen members are removed and RESULT_OK is set.
 */
@Router(scheme = "qianyan", host = "app", path = "/app/remove_group_member")
@AndroidEntryPoint
class RemoveGroupMemberActivity : Hilt_RemoveGroupMemberActivity() {

    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: SearchListBinding3
    val memberViewModel by viewModels<MessageViewModel>()
    /**
     * The factory's result is cast, so any type other than ChooseGroupMemberAdapter throws
     * ClassCastException on first use; NONE means the lazy value is built without locking.
     */
    val memberAdapter by lazy(LazyThreadSafetyMode.NONE) { CommentListProviderFactory(1).invoke() as ChooseGroupMemberAdapter }
    @JvmField var groupId: String? = null
    /**
     * Holds every member passed in, whatever a search currently shows, so removeChosen sees the
     * whole group.
     */
    @JvmField val chooseList = ArrayList<ChooseBean<GroupMember>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_remove_group_member, null, false)
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findView(id: Int): T {
            // The unchecked cast is not checked against T here; an absent id fails at once with
            // its resource name rather than later on a null view.
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val hintView = findView<HintView>(R.id.hint_view)
        val listView = findView<RecyclerView>(R.id.list_view)
        val searchView = findView<CommonSearchView>(R.id.search_view)
        val titleBar = findView<CommonTitleBar>(R.id.title_bar)
        // The inflated layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = SearchListBinding3(root, hintView, listView, searchView, titleBar)
        setContentView(root)
        groupId = intent.getStringExtra("group_id")
        // A missing extra leaves chooseList empty, and the list then shows no rows.
        intent.getParcelableArrayListExtra<GroupMember>("group_member")?.forEach { chooseList.add(ChooseBean(it)) }

        binding.titleBar.apply {
            setTitle(R.string.club_remove)
            setMenuText(R.string.delete)
            setMenuTextColor(2131100524)
            // The menu text listener is the only path that starts a removal.
            setListeners(UiEventHandler(this@RemoveGroupMemberActivity, 1)::invoke, menuTextListener = { removeChosen() })
        }
        binding.searchView.apply {
            setHint(R.string.club_remove_search)
            setOnSearchListener(MemberFilter(this@RemoveGroupMemberActivity)::invoke)
            textChangeListener = RemoveMemberSearchListener(this@RemoveGroupMemberActivity)::invoke
        }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = memberAdapter
        memberAdapter.itemClickListener = MemberSelectionListener(memberAdapter, this)::invoke
        memberAdapter.replaceAll(chooseList)
        memberViewModel.uiState.observe(this, Observer(RemoveMemberResultHandler(this)::invoke))
    }

    /**
     * Shown only while a search is applied and nothing matches it.
     */
    fun updateEmptyState(searching: Boolean) {
        // Without a search the hint is always hidden, even for an empty list; searching with 0
        // matching rows shows the empty hint.
        if (searching && memberAdapter.itemCount == 0) binding.hintView.showEmpty() else binding.hintView.isVisible = false
    }

    // The chosen state lives in each ChooseBean, so members chosen before a search still count.
    private fun removeChosen() {
        val chosen = ArrayList(chooseList.filter { it.isChoose })
        // With nothing chosen the delete press does nothing, and the callback never sees an empty
        // list.
        if (chosen.isEmpty()) return
        RemoveGroupMemberCallback(this, chosen).invoke()
    }
}
