/*
 * Shows a paged two-column grid of clubs with a tag row above it, a swipe-to-refresh spinner, an
 * error hint and a talk button. onCreateView looks up each required view and builds the binding.
 * onViewCreated then connects the grid, the load-state footer and the refresh gesture, and
 * collects the adapter's load states to switch between list and hint. Tags come from the view
 * model's uiState, and the first club load runs with type 0. Every binding!! assumes a call
 * between onCreateView and onDestroyView, since binding is null outside that window.
 */
package app.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubItem
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.SectionHeaderView
import converters.date.LoadException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.talk.TalkClickListener
import app.ui.sheet2.ActivityResultListener
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.message.ChatRoomGroupProvider
import app.message.ChatRoomMultiSupplier
import app.flags.GridSpanSizeLookup
import app.club.ui.TagListAdapter
import app.dialog2.ClubInfoDialogFragment
import app.navigation.RouteNavigator
import app.ui.binding.ClubHotBinding
import app.club.ui.ClubTagAdapter
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class ClubHotFragment : Hilt_ClubHotFragment(), ActionListener, ActivityResultListener {

    /**
     * Created lazily once per fragment instance, so it outlives view recreation; its listener is
     * assigned again in each onViewCreated.
     */
    val adapter: ClubTagAdapter by lazy { ClubTagAdapter() }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    var binding: ClubHotBinding? = null
    val viewModel: ClubListViewModel by viewModels()
    /**
     * The one club load in flight, kept so the next loadClubs call can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null

    /**
     * Both arguments default to null; onViewCreated calls this with type 0 and no classifyId.
     */
    fun loadClubs(type: Int? = null, classifyId: Int? = null) {
        // Starts only once the fragment is at least started and suspends while it is stopped. A
        // tag's id goes out as the request's tag_id, the type as its type.
        loadJob?.cancel()
        loadJob = lifecycleScope.launchWhenStarted {
            clubHotDataCoroutine(classifyId, type)
        }
    }
    var lastScrollPosition = -1000
    /**
     * Receives the three item callbacks from ClubTagAdapter; it is attached to the adapter in
     * onViewCreated.
     */
    private val itemListener = object : ClubTagAdapter.ClubTagListener {

        override fun onClubClick(item: ClubItem) {
            // Opens the club's info dialog as a child fragment, keyed by the item's clubId.
            ClubInfoDialogFragment.create(item.clubId)
                .show(childFragmentManager, "JoinClubConversationDialogFragment")
        }

        override fun onJoinClick(item: ClubItem) {
            // Opens the personal home of the item's userId, with null as the second argument.
            RouteNavigator.openPersonalHome(item.userId, null)
        }

        override fun onTagClick(item: ClubItem) {
            // Routes to the club home screen with the club_id extra; the callback below receives
            // that screen's result.
            val intent = DRouter.build("qianyan://app/app/club_home")
                .putExtra("club_id", item.clubId)
            intent.start(requireActivity(), object : ActivityResultCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // A result is passed on only when it is RESULT_OK and carries a click_type
                    // string extra; anything else is dropped. It is forwarded with code 1, as
                    // onResult does.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data?.getStringExtra("click_type") != null) {
                            val listener = parentFragment ?: activity
                            (listener as? ActivityResultListener)?.onResult(1, data)
                        }
                    }
                }
            })
        }
    }

    // Forwards the result to the parent fragment, or else to the hosting activity.
    override fun onResult(resultCode: Int, data: Intent?) {
        // The incoming resultCode is dropped and 1 is always passed on.
        val listener = parentFragment ?: activity
        (listener as? ActivityResultListener)?.onResult(1, data)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater argument is shadowed by the fragment's own layoutInflater; attachToRoot is
        // false, so the fragment manager attaches the root itself.
        val inflater = layoutInflater
        val root = inflater.inflate(R.layout.club_hot, container, false)
        // i always holds the id of the view being looked up, so a failed lookup reports that exact
        // id; if tag_list is missing, the message names R.id.tag_list.
        var i = R.id.error
        val error = ViewBindings.findChildViewById<HintView>(root, R.id.error)
        if (error != null) {
            i = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list)
            if (list != null) {
                i = R.id.nav
                val nav = ViewBindings.findChildViewById<SectionHeaderView>(root, R.id.nav)
                if (nav != null) {
                    i = R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.refreshLayout)
                    if (refreshLayout != null) {
                        i = R.id.tag
                        val tag = ViewBindings.findChildViewById<Group>(root, R.id.tag)
                        if (tag != null) {
                            i = R.id.tag_list
                            val tagList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.tag_list)
                            if (tagList != null) {
                                i = R.id.talk_button
                                val talkButton = ViewBindings.findChildViewById<View>(root, R.id.talk_button)
                                if (talkButton != null) {
                                    // The club_hot root must be a ConstraintLayout, otherwise this
                                    // cast throws ClassCastException.
                                    var constraintLayout = root as ConstraintLayout
                                    binding = ClubHotBinding(constraintLayout, error, list, refreshLayout, tag, tagList, talkButton)
                                    return constraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.listener = itemListener
        binding!!.talkButton.setOnClickListener(TalkClickListener(2, this))
        // Two columns; for each adapter position the span predicate compares it with the value
        // ChatRoomGroupProvider(1, this) returns, computed anew on each call.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(2) { position ->
            position == ChatRoomGroupProvider(1, this).invoke()
        }
        binding!!.recyclerView.layoutManager = gridLayoutManager
        val retry = ChatRoomMultiSupplier(2, this)
        // The footer's retry runs ChatRoomMultiSupplier(2, this), the same action as the error
        // hint's retry.
        val footerAdapter = LoadStateFooterAdapter(onRetry = { retry.invoke() })
        // withLoadStateFooter wraps both in a ConcatAdapter, so the RecyclerView's item positions
        // include the footer row.
        binding!!.recyclerView.adapter = adapter.withLoadStateFooter(footerAdapter)
        binding!!.refreshLayout.setColorSchemeResources(R.color.theme)
        // A swipe calls adapter.refresh(), which drives the refresh load states handled below.
        binding!!.refreshLayout.setOnRefreshListener { adapter.refresh() }
        // Tied to the view lifecycle, so collection stops with the view; collectLatest drops
        // handling of an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (binding!!.refreshLayout.isRefreshing) {
                    when (loadState.refresh) {
                        is LoadState.NotLoading -> {
                            binding!!.recyclerView.scrollToPosition(0)
                        }
                        else -> {}
                    }
                }

                // The spinner follows every refresh load, including ones not started by a swipe.
                binding!!.refreshLayout.isRefreshing = loadState.refresh is LoadState.Loading
                when (loadState.refresh) {
                    is LoadState.Error -> {
                        val error = loadState.refresh as LoadState.Error
                        binding!!.recyclerView.visibility = View.GONE
                        // A LoadException shows the no-connection hint with no action; any other
                        // error shows a hint whose retry runs ChatRoomMultiSupplier(2, this).
                        if (error.error is LoadException) {
                            binding!!.error.show(
                                R.string.network_error_no_connection,
                                R.drawable.ic_baseline_signal_cellular_no_sim_24,
                                null,
                                null
                            )
                        } else {
                            binding!!.error.showWithListener {
                                ChatRoomMultiSupplier(2, this@ClubHotFragment).invoke()
                            }
                        }
                    }

                    is LoadState.NotLoading -> {
                        // Loading changes neither view; only NotLoading brings the list back and
                        // hides the hint.
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.error.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }

        // The start waits for STARTED, but the tag load itself runs in viewModelScope, so stopping
        // the fragment does not cancel it.
        lifecycleScope.launchWhenStarted {
            viewModel.viewModelScope.launch {
                viewModel.loadClubTags()
            }
        }
        // Tags are read through getContentIfNotHandled; when it yields null nothing happens, so
        // the tag adapter is replaced only when content is handed back.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            state.tagListResponse?.getContentIfNotHandled()?.let { tags ->
                val tagAdapter = TagListAdapter(requireContext(), tags)
                tagAdapter.listener = TagSelectListener(this, tagAdapter)
                binding!!.tagList.adapter = tagAdapter
            }
        }
        // First load with type 0 and no classifyId.
        loadClubs(0)
    }


    /**
     * Both arguments are ignored; the list refreshes only while the fragment is attached to its
     * host.
     */
    override fun onConfirm(tag: String?, confirmed: Boolean) {
        if(isAdded){
            adapter.refresh()
        }
    }
}
