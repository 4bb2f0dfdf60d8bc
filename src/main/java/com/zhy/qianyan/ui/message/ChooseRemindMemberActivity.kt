package com.zhy.qianyan.ui.message

import adapter.MemberAdapter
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
import home.MembersCallback
import kotlinx.coroutines.launch
import app.message.getClubInfo
import messaging.MemberClickHandler
import messaging.MemberSearchHandler
import app.message.MessageViewModel
import app.message.SearchTextWatcher
import app.signing.RequestSigner
import views.ViewLookup

@Router(host = "app", path = "/app/choose_remind_member", scheme = "qianyan")
@AndroidEntryPoint
class ChooseRemindMemberActivity : Hilt_ChooseRemindMemberActivity() {

    private lateinit var binding: ChooseRemindMemberBinding
    private val viewModel: MessageViewModel by viewModels()

    private val memberAdapter = lazy { MemberAdapter() }
    private val members = mutableListOf<Any>()
    /**
     * Stays empty until onCreate reads the intent extra.
     */
    private var groupId: String = ""
    private val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    /**
     * Returns the same lazily created adapter every time, so the click listener set later applies
     * to the adapter attached to the list.
     */
    fun listAdapter(): MemberAdapter = memberAdapter.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views by ID; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131492917, null, false)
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
        // The inflated root must be a ConstraintLayout; any other root type fails here with a
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ChooseRemindMemberBinding(root, hintView, progressBar, recyclerView, searchView, titleBar)
        setContentView(root)

        // A missing extra becomes an empty string, which contains no "club" and so goes through
        // fetchGroupDetail.
        groupId = intent.getStringExtra("group_id") ?: ""

        binding.titleBar.setTitle(2131951875)
        binding.titleBar.setListeners({ finish() })

        binding.searchView.setHint(2131952678)
        // The search listener and the text watcher both receive this activity, so both act on its
        // state.
        binding.searchView.setOnSearchListener(MemberSearchHandler(0, this))
        binding.searchView.textChangeListener = SearchTextWatcher(this)::invoke

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChooseRemindMemberActivity)
            adapter = listAdapter()
        }

        listAdapter().onItemClickListener = MemberClickHandler(0, this)

        // Registered before either request starts, so the first member result is not missed.
        viewModel.uiState.observe(this, MembersCallback(1, this))

        // Shown before either request is launched; the progress bar is not hidden anywhere in this
        // method.
        binding.progressBar.visibility = View.VISIBLE
        // Club groups load their members through the club info request
        if (groupId.contains("club")) {
            viewModel.viewModelScope.launch { viewModel.getClubInfo(groupId, 500) }
        } else {
            viewModel.fetchGroupDetail(groupId)
        }
    }
}
