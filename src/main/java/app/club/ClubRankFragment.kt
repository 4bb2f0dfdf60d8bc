/*
 * Shows a paged ranking of clubs in a list with pull-to-refresh, a load-state footer and a hint
 * view for failed loads. onCreateView builds the binding by hand, onViewCreated wires the adapter
 * and load-state handling, and on resume the tab page loader starts in the ViewModel scope while
 * pages from ClubRankPagingSource are fed to the adapter. Row clicks go through mOnItemListener: a
 * non-member joins through an API call off the main thread, and opening a club home copies
 * membership and sweetness back from the result intent. Results carrying a click type, and
 * onResult, are passed to the parent fragment or activity when it is an ActivityResultListener.
 */
package app.club

import com.didi.drouter.router.RouterCallback
import app.club.ui.RankAdapter
import app.push.PushState
import app.data.continuation.joinClubCall
import app.signing.WithContextHelper
import app.dialog2.ClubInfoDialogFragment
import app.dialog2.FragmentActionSupplier
import app.flags.ChargeDialogHelper
import app.flags.FlagStore
import app.article.collection.UiActionHandler
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.paging.ClubRankPagingSource
import app.ui.binding.ClubRankBinding
import app.ui.sheet2.ActivityResultListener
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.RankClubItem
import com.zhy.qianyan.view.ClubMsgScrollView
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.QianyanFlipperView
import converters.date.LoadException
import converters.date.Result2
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import com.didi.drouter.api.DRouter
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

class ClubRankFragment : Hilt_ClubRankFragment(), ActionListener, ActivityResultListener {
    val viewModel: ClubRankViewModel by viewModels()
    /**
     * Lazy, so requireContext is only called once the adapter is first used, and clubType,
     * declared below, has its value by then instead of the default 0.
     */
    val adapter by lazy { RankAdapter(requireContext(), clubType) }

    @Inject
    lateinit var flagUtils: FlagStore

    /**
     * Non-null only between onCreateView and onDestroyView; every use below relies on that with
     * !!.
     */
    var binding: ClubRankBinding? = null
    /**
     * The same club type goes to the adapter, the club home route extras and the paging source.
     */
    val clubType = 1

    val mOnItemListener = object : RankAdapter.RankClickListener {

        override fun onMemberClick(position: Int, item: RankClubItem) {
            // isMember 1 opens the task dialog for the club; any other value attempts a join.
            if (item.isMember == 1) {
                val bundle = Bundle()
                bundle.putInt("club_id", item.clubId)
                ClubTaskDialogFragment().run {
                    arguments = bundle
                    show(this@ClubRankFragment.childFragmentManager, "ClubTaskDialogFragment")
                }
            } else {
                // The network call runs on IO; the result is handled on Main because the adapter
                // and dialogs must be touched on the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    MobclickAgent.onEvent(PushState.appContext, "club", "加入")
                    val result = WithContextHelper.safeApiCall { joinClubCall(item.clubId, null, null, viewModel.qianyanRepository.store) }
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Result2.Success -> {
                                MobclickAgent.onEvent(PushState.appContext, "club", "加入成功")
                                // The item is changed in place and only its row is rebound, so the
                                // page is not reloaded.
                                item.isMember = 1
                                adapter.notifyItemChanged(position)
                            }

                            is Result2.Error -> {
                                // The error code and message are handed to the charge dialog
                                // helper, which decides what to show.
                                ChargeDialogHelper.showChargeOptionsDialog(requireActivity(), result.code, result.errorMessage)
                            }
                        }
                    }
                }
            }
        }

        override fun onClubClick(position: Int, item: RankClubItem) {
            DRouter.build("qianyan://app/app/club_home")
                .putExtra("club_id", item.clubId)
                .putExtra("club_type", clubType)
                .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                    // Receives the result of the club home screen opened above.
                    override fun onActivityResult(resultCode: Int, intent: Intent?) {
                        // Defers the row update and forwarding until the fragment is resumed
                        // again.
                        lifecycleScope.launchWhenResumed {
                            intent?.let {
                                // -1 marks an absent extra. Only 0 or 1 updates membership, and
                                // sweetness only when positive, so a missing extra or a sweetness
                                // of 0 leaves the item as it was.
                                val isMember = it.getIntExtra("isMember", -1)
                                val sweetness = it.getIntExtra("clubSweetness", -1)
                                if (isMember == 0 || isMember == 1) {
                                    item.isMember = isMember
                                }
                                if (sweetness > 0) {
                                    item.sweetness = sweetness
                                }
                                adapter.notifyItemChanged(position)
                                // Only a result that has a click_type is forwarded, always with
                                // code 1.
                                val click_type = it.getStringExtra("click_type")
                                if (click_type != null) {
                                    ((parentFragment ?: activity) as? ActivityResultListener)
                                        ?.onResult(1, it)
                                }
                            }
                        }
                    }
                })
        }

        override fun onRankItemClick(item: RankClubItem) {
            // Opens the club info dialog for this club by its id alone.
            ClubInfoDialogFragment.create(item.clubId)
                .show(childFragmentManager, "JoinClubConversationDialogFragment")
        }
    }

    override fun onResult(code: Int, data: Intent?) {
        ((parentFragment ?: activity) as? ActivityResultListener)?.onResult(1, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        val view = layoutInflater.inflate(2131493149, container, false)
        // Each required child is looked up in turn; the id of the first missing one goes into the exception.
        var missingId = 2131296494
        run {
            val banner = ViewBindings.findChildViewById<Banner<*, *>>(view, missingId) ?: return@run
            missingId = 2131296508
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131296912
            val group = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131296953
            val flipperView = ViewBindings.findChildViewById<QianyanFlipperView>(view, missingId) ?: return@run
            missingId = 2131297049
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = 2131297066
            val textView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297067
            val hintView = ViewBindings.findChildViewById<HintView>(view, missingId) ?: return@run
            missingId = 2131297074
            val clubMsgView = ViewBindings.findChildViewById<ClubMsgScrollView>(view, missingId) ?: return@run
            missingId = 2131297091
            // Views here and at the next id are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131297728
            ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: return@run
            missingId = 2131297749
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131298071
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@run
            // The layout root must be a CoordinatorLayout, or this cast throws.
            val root = view as CoordinatorLayout
            binding = ClubRankBinding(
                root, banner, group, flipperView, progressBar, textView,
                hintView, clubMsgView, recyclerView, refreshLayout
            )
            // Returns from onCreateView itself, so the throw below is reached only when a lookup
            // returned early.
            return root
        }
        // missingId still holds the id whose lookup failed; its resource name makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.clickListener = mOnItemListener
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The footer shows append load state; its retry runs FragmentActionSupplier with this
        // fragment and 1.
        binding!!.recyclerView.adapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { FragmentActionSupplier(this, 1).invoke() }))
        binding!!.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // A swipe calls adapter.refresh, which reloads the list from a new paging source.
        binding!!.refreshLayout.setOnRefreshListener { adapter.refresh() }

        // curtain messages, the tab's banner, news and error tip
        viewModel.result.observe(viewLifecycleOwner) { UiActionHandler(4, this).invoke(it) }

        // Tied to the view lifecycle and paused while stopped, so collection does not touch the
        // binding after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops handling of an older state once a newer one arrives.
            adapter.loadStateFlow.collectLatest {
                // Read before isRefreshing is overwritten below, so the jump to the top happens
                // only when a pull-to-refresh has just finished: refreshing true with refresh
                // NotLoading scrolls to 0, then the spinner stops.
                if (binding!!.refreshLayout.isRefreshing) {
                    if (it.refresh is LoadState.NotLoading) {
                        binding!!.recyclerView.scrollToPosition(0)
                    }
                }
                binding!!.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
                when (val state = it.refresh) {
                    is LoadState.Error -> {
                        // The hint view is given wrap-content height before it is shown in place
                        // of the list.
                        binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding!!.recyclerView.isVisible = false
                        // A LoadException shows the no-network hint; any other error shows a hint
                        // whose listener lets the user retry.
                        if (state.error is LoadException) {
                            binding!!.hintView.show(R.string.no_networkconnection, R.drawable.no_network2, null, null)
                        } else {
                            binding!!.hintView.showWithListener(ClubEditRefreshClickListener(this@ClubRankFragment))
                        }
                    }
                    is LoadState.NotLoading -> {
                        binding!!.recyclerView.isVisible = true
                        binding!!.hintView.isVisible = false
                    }
                    else -> Unit
                }
            }
        }

        // Waits for the resumed state, so the tab page load and the pager start only when the
        // fragment is resumed.
        lifecycleScope.launchWhenResumed {
            // Launched in the ViewModel scope, so this load is not cancelled along with the
            // fragment's view. The tab's page comes first; its success loads the curtain messages.
            viewModel.viewModelScope.launch {
                ClubRankTabpageLoader(viewModel).run()
            }
            // Page size 20 with a prefetch distance of 20 items.
            Pager(PagingConfig(20, 20)) {
                ClubRankPagingSource(viewModel.qianyanRepository, clubType)
            }.flow
                .cachedIn(viewModel.viewModelScope)
                .collect {
                    // submitData suspends while this generation of data is active, so collect
                    // keeps running until the next refresh.
                    adapter.submitData(it)
                }
        }
    }

    override fun onConfirm(value: String?, isConfirm: Boolean) {
        // Refreshes only while the fragment is attached, since the adapter works with the
        // fragment's context.
        if (isAdded) {
            adapter.refresh()
        }
    }

}
