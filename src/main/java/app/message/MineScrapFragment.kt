/*
 * Shows the user's scraps in a two-column paged grid with swipe-to-refresh and a load-state
 * footer. The adapter's load-state flow drives the refresh spinner and switches between the list
 * and a hint view, which shows either an empty state or a retryable error. Tapping a scrap cover
 * passes it to a ClubChatActionHandler. The binding exists only between onCreateView and
 * onDestroyView, and the data request starts once the fragment is resumed.
 */
package app.message

import app.paging2.PermissionFragment as BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import app.scrap2.ScrapViewModel
import app.scrap4.ScrapAdapter
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.ui.binding.RefreshListBinding
import app.flags.GridSpanSizeLookup
import converters.date.LoadException

class MineScrapFragment : Hilt_MineScrapFragment() {
    var binding: RefreshListBinding? = null

    val scrapViewModel by viewModels<ScrapViewModel>()

    val scrapAdapter by lazy { ScrapAdapter(requireActivity()) }

    val sessionId by lazy { requireArguments().getString("session_id").orEmpty() }

    /**
     * The arguments must hold a SessionTypeEnum under "session_type", or the cast fails on first
     * access.
     */
    val sessionType by lazy { requireArguments().getSerializable("session_type") as SessionTypeEnum }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RefreshListBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view hierarchy, so
        // every binding!! use assumes a live view.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on a scrap shares it into the conversation that opened this page.
        val shareHandler = ClubChatActionHandler(1, this)
        scrapAdapter.onCoverClick = { shareHandler.invoke(it) }

        binding!!.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2
        ).apply {
            spanSizeLookup = GridSpanSizeLookup(2) { 1 }
        }

        binding!!.recyclerView.adapter = scrapAdapter.withLoadStateFooter(
            footer = LoadStateFooterAdapter { scrapAdapter.retry() }
        )

        // App color resource
        binding!!.swipeLayout.setColorSchemeResources(
            2131099708
        )

        binding!!.swipeLayout.setOnRefreshListener {
            scrapAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // isRefreshing must be read before it is reset below: with the spinner on and refresh
            // NotLoading, the list scrolls to the top, and only then does isRefreshing become
            // false.
            scrapAdapter.loadStateFlow.collectLatest { loadStates ->
                if (binding!!.swipeLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                binding!!.swipeLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                when (loadStates.refresh) {
                    is LoadState.Error -> {
                        // A failed refresh expands the hint view to fill the page. A LoadException
                        // shows the empty state, and any other error shows a retry action.
                        binding!!.hintView.layoutParams.height =
                            ViewGroup.LayoutParams.MATCH_PARENT
                        binding!!.recyclerView.visibility = View.GONE
                        if ((loadStates.refresh as LoadState.Error).error is LoadException) {
                            binding!!.hintView.showEmpty(null)
                        } else {
                            binding!!.hintView.showError {
                                scrapAdapter.retry()
                            }
                        }
                    }

                    is LoadState.Loading -> {}

                    is LoadState.NotLoading -> {
                        // Loading leaves the views as they were, so only a completed refresh
                        // brings the list back.
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.hintView.visibility = View.GONE
                    }
                }
            }
        }

        // Runs on the fragment's lifecycleScope rather than viewLifecycleOwner, so it is suspended
        // whenever the fragment is not resumed.
        lifecycleScope.launchWhenResumed {
            // The user's scraps, ten a page, go to the grid.
            MineScrapRequestCoroutine(this@MineScrapFragment).run()
        }
    }
}
