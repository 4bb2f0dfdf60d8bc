/*
 * A list fragment that pages talks into TalkListAdapter, configured by the arguments tag_id, word
 * and is_recommend. onCreateView reads the keyword, and onViewCreated wires clicks, footer retry
 * and swipe refresh, then calls onConfirm to start the first load. A collector of the adapter's
 * refresh load state switches between the list, a hint view and a child container. When a keyword
 * search comes back empty, the container holds a nested instance showing tag 2 talks.
 */
package app.talk

import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import app.talk2.TalkListAdapter
import app.ui.binding.RefreshListBinding6
import com.zhy.qianyan.R
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class TalkListFragment : HiltFragmentBase(), ActionListener {

    val viewModel: TalkViewModel by viewModels()
    /**
     * Built on first use, which must come after the fragment is attached, since requireActivity
     * throws otherwise.
     */
    val adapter by lazy { TalkListAdapter(requireActivity(), false, viewModel) }
    /**
     * Null only when there are no arguments; onConfirm then falls through to loadTalkPages(2,
     * null).
     */
    private val tagTypeLazy = lazy {
        arguments?.getInt("tag_id")
    }
    /**
     * When true, pull-to-refresh is disabled.
     */
    private val refreshLocked = lazy { arguments?.getBoolean("is_recommend") ?: false }
    /**
     * Cleared in onDestroyView, so the binding!! accesses are only valid between onCreateView and
     * onDestroyView.
     */
    private var binding: RefreshListBinding6? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding6.inflate(layoutInflater, container)
        // Set here so that the onConfirm call at the end of onViewCreated sees the argument
        // keyword.
        viewModel.currentKeyword = arguments?.getString("word")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment's lifecycleScope, so a toggle already started is not cancelled when
        // only the view is destroyed.
        adapter.onItemClickListener = { _, bean -> bean.talkInfo?.let { lifecycleScope.launch { toggleFocus(it, bean) } } }

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
            .withLoadStateFooter(LoadStateFooterAdapter {
                adapter.retry()
            })

        binding!!.swipeLayout.isEnabled = !refreshLocked.value
        binding!!.swipeLayout.setColorSchemeResources(R.color.main_color)
        binding!!.swipeLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // Collection is suspended while the view is not resumed, and collectLatest drops an
        // unfinished block when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding!!.apply {

                    // Checked before isRefreshing is reset below, so the list jumps to the top
                    // only when a pull refresh has just finished.
                    if (swipeLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                        recyclerView.scrollToPosition(0)
                    }

                    swipeLayout.isRefreshing = loadStates.refresh is LoadState.Loading

                    when(val state = loadStates.refresh) {
                        is LoadState.Loading -> {
                        }
                        is LoadState.Error -> {
                            recyclerView.visibility = View.GONE
                            val error = state.error
                            // A LoadException is treated as an empty result rather than a failure.
                            if (error is LoadException) {
                                if (viewModel.currentKeyword != null) {
                                    hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    // The keyword is shown in quotes, followed by a message line.
                                    val content = "\"${viewModel.currentKeyword}\"\n没有找到相关内容"
                                    hintView.showHintText(content)

                                    // No search result: show the default talk list below the hint
                                    fragmentContainer.visibility = View.VISIBLE
                                    fragmentContainer.layoutParams.height = 0
                                    val tag = "TalkListFragment"
                                    val targetFragment = childFragmentManager.findFragmentByTag(tag)
                                    // The tag lookup keeps repeated empty results from adding a
                                    // second nested list.
                                    if (targetFragment !is TalkListFragment) {
                                        val args = Bundle().apply {
                                            // With tag 2 and no keyword, the nested instance loads
                                            // loadTalkPages(2, null), and an empty result there
                                            // shows the plain empty view instead of nesting again.
                                            putInt("tag_id", 2)
                                            putString("word", null)
                                            putBoolean("is_recommend", false)
                                        }
                                        val fragment = TalkListFragment().apply {
                                            arguments = args
                                        }
                                        childFragmentManager.beginTransaction().apply {
                                            val containerId = R.id.fragment_container
                                            add(containerId, fragment, tag)
                                            commit()
                                        }
                                    }
                                } else {
                                    // An empty list with no keyword fills the screen with the
                                    // empty view.
                                    hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    hintView.showEmpty(null)
                                }
                            } else {
                                // Any other error shows a hint whose action retries by refreshing
                                // the adapter.
                                hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                hintView.showWithListener {
                                    adapter.refresh()
                                }
                            }
                        }
                        is LoadState.NotLoading -> {
                            recyclerView.visibility = View.VISIBLE

                            hintView.visibility = View.GONE
                            fragmentContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // On the first call the snapshot is empty, so the load always starts here.
        onConfirm(viewModel.currentKeyword)
    }

    override fun onConfirm(keyword: String?, forceRefresh: Boolean) {
        // Skips calls made while the fragment is detached, since lifecycle owners are needed
        // below.
        if (!isAdded) return

        // Reloads when nothing is loaded, no keyword is set, the keyword changed, or a reload is
        // forced; e.g. the same non-null keyword with items loaded and forceRefresh false does
        // nothing.
        if (adapter.snapshot().size == 0 ||
            viewModel.currentKeyword == null ||
            keyword != viewModel.currentKeyword ||
            forceRefresh
        ) {
            viewModel.currentKeyword = keyword
            val tagType = tagTypeLazy.value

            // -1 and -2 both run a search, with a null keyword sent as an empty string.
            if (tagType == -1 || tagType == -2) {
                lifecycleScope.launchWhenStarted {
                    // Every accepted call adds a new observer, and each one submits into the same
                    // adapter.
                    viewModel.searchTalks(viewModel.currentKeyword.orEmpty()).observe(viewLifecycleOwner) {
                        adapter.submitData(lifecycle, it)
                    }
                }
                return
            }

            // Tag 0 and tag 2 load their own category with no extra tag filter.
            if (tagType == 0) {
                lifecycleScope.launchWhenStarted {
                    viewModel.loadTalkPages(0, null)
                        .observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it) }
                }
                return
            }

            if (tagType == 2) {
                lifecycleScope.launchWhenStarted {
                    viewModel.loadTalkPages(2, null)
                        .observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it) }
                }
                return
            }

            // Any other value, including null, loads category 2 filtered by that tag.
            lifecycleScope.launchWhenStarted {
                viewModel.loadTalkPages(2, tagType)
                    .observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it) }
            }
        }
    }
}
