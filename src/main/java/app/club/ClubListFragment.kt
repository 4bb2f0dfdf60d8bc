/*
 * Shows a paged, keyword-searchable list of clubs with pull-to-refresh, a retry footer, and hint
 * views for empty or failed loads. onViewCreated wires the adapter and starts watching its load
 * states, then calls onConfirm, which collects paged data from the view model and submits it to
 * the adapter. The search keyword lives in the view model, so it outlasts the view, and each new
 * search cancels the previous collection job. Item callbacks open a club dialog, open the club
 * home and apply its membership result, toggle membership through join or leave calls, or open a
 * user's personal home.
 */
package app.club

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhy.qianyan.R
import app.club.ui.ClubAdapter
import app.dialog2.ClubInfoDialogFragment
import app.flags.ChargeDialogHelper
import app.navigation.RouteNavigator
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.push.PushState
import app.ui.binding.RefreshListBinding6
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.ClubItem
import converters.date.LoadException
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.data.continuation.joinClubCall
import app.data.continuation.leaveClubCall
import app.signing.WithContextHelper

class ClubListFragment : Hilt_ClubListFragment(), ActionListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    private var binding: RefreshListBinding6? = null

    private val viewModel: ClubListViewModel by viewModels()

    /**
     * Holds the running paging collection so a new search can cancel it first; otherwise two flows
     * would submit data to the same adapter.
     */
    private var loadJob: Job? = null

    val adapter: ClubAdapter by lazy { ClubAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = RefreshListBinding6.inflate(layoutInflater, container)

        // The argument seeds the keyword only while the view model has none, so a keyword set
        // later by onConfirm survives view recreation.
        if (viewModel.keyword == null) viewModel.keyword = arguments?.getString(ARG_KEYWORD)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.listener = mOnItemListener
        val mgr = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = mgr

        val concatAdapter = adapter.withLoadStateFooter(LoadStateFooterAdapter {
            adapter.retry()
        })
        binding!!.recyclerView.adapter = concatAdapter
        binding!!.swipeLayout.setColorSchemeResources(R.color.main_primary_color)
        binding!!.swipeLayout.setOnRefreshListener { adapter.refresh() }
        // collectLatest drops handling of an older load state as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { state ->
                if (binding!!.swipeLayout.isRefreshing && state.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                binding!!.swipeLayout.isRefreshing = state.refresh is LoadState.Loading
                val refresh = state.refresh
                if (refresh is LoadState.Error) {
                    binding!!.recyclerView.visibility = View.GONE
                    // A LoadException is shown as an empty result: with no keyword, a full-height
                    // empty image; with a keyword, a short hint plus recommendations below it.
                    if (refresh.error is LoadException) {
                        val keyword = viewModel.keyword
                        if (keyword == null) {
                            binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding!!.hintView.show(
                                com.zhy.qianyan.R.string.message_init_loading_empty_error,
                                com.zhy.qianyan.R.drawable.qianyan_empty_img10, null, null
                            )
                        } else {
                            binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            val text = "\"" + viewModel.keyword + "\"\n没有找到相关内容"
                            binding!!.hintView.showHintText(text)
                            binding!!.fragmentContainer.visibility = View.VISIBLE
                            // Looking the recommendation fragment up by tag keeps repeated empty
                            // results from stacking several copies in the container.
                            if (childFragmentManager.findFragmentByTag("ClubRecommendFragment") as? ClubRecommendFragment == null) {
                                childFragmentManager.commit {
                                    add(
                                        R.id.recommend_fragment_container, ClubRecommendFragment(),
                                        "ClubRecommendFragment"
                                    )
                                }
                            }
                        }
                    } else {
                        // Any other error fills the screen with a hint whose click retries the
                        // load.
                        binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding!!.hintView.showWithListener(View.OnClickListener { adapter.retry() })
                    }
                } else if (refresh is LoadState.NotLoading) {
                    // A finished load with no error restores the list and hides both the hint and
                    // the recommendations.
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.hintView.visibility = View.GONE
                    binding!!.fragmentContainer.visibility = View.GONE
                }
            }
        }
        // The first call starts loading with the stored keyword; the checks inside onConfirm
        // decide whether a load actually begins.
        onConfirm(viewModel.keyword)
    }

    override fun onConfirm(keyword: String?, force: Boolean) {
        // The load uses lifecycleScope and the view model, so nothing happens while the fragment
        // is not added.
        if (!isAdded) {
            return
        }
        // The same keyword with a non-empty list is only reloaded when forced
        if (adapter.snapshot().size == 0
            || viewModel.keyword == null
            || (keyword != viewModel.keyword) || force
        ) {
            viewModel.keyword = keyword

            loadJob?.cancel()
            // The fragment's lifecycleScope rather than the view's is used, so the collection
            // outlives view recreation and pauses while the fragment is stopped.
            loadJob = lifecycleScope.launchWhenStarted {
                viewModel.getPagedClubs(keyword = keyword).collect {
                    adapter.submitData(it)
                }
            }
        }
    }

    private val mOnItemListener = object : ClubAdapter.ClubItemListener {
        override fun onClubClick(clubItem: ClubItem) {
            val dialog = ClubInfoDialogFragment.create(clubItem.clubId)
            dialog.show(childFragmentManager, "JoinClubConversationDialogFragment")
        }

        override fun onMemberAction(position: Int, clubItem: ClubItem) {
            DRouter.build("qianyan://app/app/club_home")
                .putExtra("club_id", clubItem.clubId)
                .start(
                    requireActivity(),
                    object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            // The result can arrive before the fragment is started again, so the
                            // adapter update waits until it is.
                            lifecycleScope.launchWhenStarted {
                                data?.let {
                                    val isMember = it.getIntExtra("isMember",-1)
                                    // getIntExtra falls back to -1 when the extra is absent; only
                                    // 0 or 1 are applied to the item.
                                    if (isMember == 0 || isMember == 1) {
                                        clubItem.isMember = isMember
                                        adapter.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    })
        }

        override fun onMemberLongClick(position: Int, clubItem: ClubItem) {
            // The join or leave call runs on the IO dispatcher, and its result is handled on Main
            // before the adapter or a dialog is touched.
            lifecycleScope.launch(Dispatchers.IO) {
                val result = if (clubItem.isMember == 0) {
                    MobclickAgent.onEvent(PushState.appContext, "club", "加入")
                    WithContextHelper.safeApiCall { joinClubCall(clubItem.clubId, null, null, viewModel.repository.store) }
                } else {
                    WithContextHelper.safeApiCall { leaveClubCall(clubItem.clubId, viewModel.repository.store) }
                }
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result2.Success -> {
                            // isMember still holds the value from before the call, so 0 here means
                            // the join succeeded.
                            if (clubItem.isMember == 0) {
                                MobclickAgent.onEvent(PushState.appContext, "club", "加入成功")
                            }
                            // Toggles the state: 0 becomes 1 after a join, and any other value
                            // becomes 0 after a leave.
                            clubItem.isMember = if (clubItem.isMember == 0) 1 else 0
                            adapter.notifyItemChanged(position)
                        }
                        is Result2.Error -> {
                            // A failed call passes the error code and message to the charge
                            // options dialog.
                            ChargeDialogHelper.showChargeOptionsDialog(
                                requireActivity(),
                                result.code,
                                result.errorMessage
                            )
                        }
                    }
                }
            }
        }

        override fun onJoinClick(clubItem: ClubItem) {
            // Opens the personal home of the user attached to the club item, without a second
            // argument.
            RouteNavigator.openPersonalHome(clubItem.user.userId, null)
        }
    }

    companion object {
        /**
         * Argument key that carries the initial search keyword.
         */
        private const val ARG_KEYWORD = "word"
    }
}
