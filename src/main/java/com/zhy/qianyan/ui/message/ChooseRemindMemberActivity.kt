/*
 * Lets the user choose a group member from a searchable list. onCreate inflates the layout by
 * resource id and looks up each required child, throwing a NullPointerException that names any
 * missing view; it then builds the binding. It wires the title bar, search box and item clicks to
 * helper objects, observes the view model's UI state and starts the load. Group ids containing
 * "club" load through getClubInfo in the view model's scope, and all others through
 * fetchGroupDetail. An unhandled club or group result replaces the member list and adapter
 * contents and hides the progress bar.
 */
package com.zhy.qianyan.ui.message

import adapter.GroupMemberAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.HintView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChooseRemindMemberBinding
import kotlinx.coroutines.launch
import app.message.getClubInfo
import app.message.fetchGroupDetail
import app.message.ChooseMemberOrShareListener
import app.message.ResultHandler
import com.zhy.qianyan.core.data.model.GroupMember
import app.message.MessageViewModel
import app.message.SearchTextWatcher
import app.signing.RequestSigner
import views.ViewLookup

@Router(host = "app", path = "/app/choose_remind_member", scheme = "qianyan")
@AndroidEntryPoint
class ChooseRemindMemberActivity : Hilt_ChooseRemindMemberActivity() {

    lateinit var binding: ChooseRemindMemberBinding
    private val viewModel: MessageViewModel by viewModels()

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
    }

    /**
     * This is created on first access, and listAdapter returns the same instance, so the recycler
     * view and the click listener share one adapter.
     */
    val memberAdapter by lazy { GroupMemberAdapter() }
    @JvmField
    val members = ArrayList<GroupMember>()
    private var groupId: String = ""
    private val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    fun listAdapter(): GroupMemberAdapter = memberAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views by ID; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131492917, null, false)
        // This is a local helper, and getResourceName turns the numeric id into its resource name
        // for the error message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val hintView = ViewLookup.findChildById(2131297067, view) as HintView?
            ?: throw missingView(2131297067)
        val progressBar = ViewLookup.findChildById(2131297657, view) as ProgressBar?
            ?: throw missingView(2131297657)
        val recyclerView = ViewLookup.findChildById(2131297749, view) as RecyclerView?
            ?: throw missingView(2131297749)
        val searchView = ViewLookup.findChildById(2131297877, view) as CommonSearchView?
            ?: throw missingView(2131297877)
        val titleBar = ViewLookup.findChildById(2131298159, view) as CommonTitleBar?
            ?: throw missingView(2131298159)
        // The root is cast directly, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        binding = ChooseRemindMemberBinding(root, hintView, progressBar, recyclerView, searchView, titleBar)
        setContentView(root)

        // A missing extra leaves an empty id, which takes the non-club branch below.
        groupId = intent.getStringExtra("group_id") ?: ""

        binding.titleBar.setTitle(2131951875)
        binding.titleBar.setListeners({ finish() })

        binding.searchView.setHint(2131952678)
        binding.searchView.setOnSearchListener(ResultHandler(0, this)::invoke)
        binding.searchView.textChangeListener = SearchTextWatcher(this)::invoke

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChooseRemindMemberActivity)
            adapter = listAdapter()
        }

        // The cast gives the listener the adapter's callback type, which takes the clicked view,
        // the position and the member.
        listAdapter().itemClickListener = ChooseMemberOrShareListener(0, this) as (View, Int, GroupMember) -> Unit

        viewModel.uiState.observe(this) { state ->
            (state.getClubInfoSuccess ?: state.getGroupInfoSuccess)?.getContentIfNotHandled()?.let { group ->
                binding.progressBar.visibility = View.GONE
                // Clearing before adding replaces the list instead of appending, so a second
                // result does not duplicate members.
                members.clear()
                members.addAll(group.members)
                listAdapter().replaceAll(members)
            }
        }

        // This is shown before either request and hidden only when a result is handled in the
        // observer.
        binding.progressBar.visibility = View.VISIBLE
        // Club groups load their members through the club info request
        if (groupId.contains("club")) {
            // The call is launched in the view model's scope, so it is tied to the view model's
            // lifetime rather than to this activity instance.
            viewModel.viewModelScope.launch { viewModel.getClubInfo(groupId, 500) }
        } else {
            viewModel.fetchGroupDetail(groupId)
        }
    }
}
