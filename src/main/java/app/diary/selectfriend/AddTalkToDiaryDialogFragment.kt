/*
 * Shows a searchable, paged list of talks in a dialog and returns the chosen talk's id to the host
 * activity through the fragment result API. request stores the query and feeds either the default
 * talk pages or search results into the adapter, and clearing the search text reloads the default
 * pages. A collector on the adapter's load states switches between list, progress and hint views,
 * and scrolls back to the top once a refresh ends. Clicking an item hides the keyboard, posts the
 * result, then dismisses the dialog after a short delay.
 */
package app.diary.selectfriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.diary.ScrapActionSupplier
import app.adapter3.TalkAdapter
import app.paging2.LoadStateFooterAdapter
import app.talk.TalkViewModel
import app.util.EditTextUtils
import app.ui.binding.AddTalkToDiaryBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.TalkBean
import converters.date.LoadException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class AddTalkToDiaryDialogFragment
    : BaseDialogFragment() {

    val adapter by lazy {
        TalkAdapter()
    }

    private val viewModel by viewModels<TalkViewModel>()

    private var binding: AddTalkToDiaryBinding? = null

    // True when the last refresh state seen was Loading, so the collector can tell that a refresh
    // has just finished.
    private var notLoading = false

    // Last query given to request, or cleared by the text listener; the error branch reads it to
    // choose between a not-found message and the generic empty text.
    private var query = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AddTalkToDiaryBinding.inflate(inflater, container, false)
        // Kept in a field so onViewCreated and its callbacks can reach the views; onDestroyView
        // sets it back to null so it does not outlive the view.
        this@AddTalkToDiaryDialogFragment.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.textTitle.setText(R.string.title_add_talk)
        binding!!.back.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding!!.search.apply {
            setHint("搜你想要添加的话题")
            setOnSearchListener {
                request(it)
            }
            // Only empty text starts a reload here; non-empty input waits for the search action,
            // which calls request.
            textChangeListener = { text, _, _, _ ->
                if (text.isEmpty()) {
                    query = ""
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Same load as the blank-query branch of request.
                        viewModel.loadTalkPages(2, null)
                            .observe(viewLifecycleOwner) { flow ->
                                lifecycleScope.launch {
                                    adapter.submitData(flow)
                                }
                            }
                    }
                }
            }
        }

        adapter.apply {
            // The id goes through toString on a nullable value, so an item with no talkInfo sends
            // the string "null".
            itemClickListener = { _, _, item ->
                    EditTextUtils.hideKeyboard(binding!!.search)
                    requireActivity().supportFragmentManager.setFragmentResult(
                        DiaryConstants.REQUEST_ADD_DIARY_TO_TALK,
                        bundleOf(
                            DiaryConstants.KEY_ADD_DIARY_TO_TALK_ID to item.talkInfo?.talkId.toString()
                        )
                    )
                    lifecycleScope.launch {
                        // Dismissal waits 250 ms after the result is posted; the coroutine runs in
                        // the fragment's lifecycleScope, so it is cancelled if the fragment is
                        // destroyed first.
                        delay(250)
                        dismissAllowingStateLoss()
                    }
            }

        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recycler.layoutManager = layoutManager

        // withLoadStateFooter wraps the talk adapter together with a footer that shows the append
        // state, so the RecyclerView gets this wrapper rather than the adapter itself.
        val headerAdapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(
                onRetry = { ScrapActionSupplier(3, this).invoke() }
            )
        )
        binding!!.recycler.adapter = headerAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (notLoading && loadState.refresh is LoadState.NotLoading) {
                    binding!!.recycler.scrollToPosition(0)
                }
                // Example: a Loading emission sets the flag to true, and the next NotLoading
                // emission sees it still true and scrolls to position 0.
                notLoading = loadState.refresh is LoadState.Loading
                val state = loadState.refresh
                when (state) {
                    is LoadState.Error -> {
                        binding!!.recycler.visibility = View.GONE
                        binding!!.progress.visibility = View.GONE
                        val ex = state.error
                        // A LoadException counts as an empty result: for query "tea" the hint
                        // shows "tea" in quotes over a second line, while a blank query shows
                        // R.string.data_empty.
                        if (ex is LoadException) {
                            if (query.isNotEmpty()) {
                                val message = "\"" + query + "\"\n" + "没有找到相关内容"
                                binding!!.hint.showMessage(message)
                            } else {
                                binding!!.hint.showText(R.string.data_empty)
                            }
                        } else {
                            // Any other error shows a retry hint; tapping it hides the hint, shows
                            // progress and calls adapter.retry.
                            binding!!.hint.showWithListener {
                                binding!!.hint.visibility = View.GONE
                                binding!!.progress.visibility = View.VISIBLE
                                adapter.retry()
                            }
                        }
                    }
                    is LoadState.NotLoading -> {
                        binding!!.hint.visibility = View.GONE
                        binding!!.recycler.visibility = View.VISIBLE
                        binding!!.progress.visibility = View.GONE
                    }
                    else -> {
                        // Reached for the Loading state.
                        binding!!.hint.visibility = View.GONE
                        binding!!.recycler.visibility = View.GONE
                        binding!!.progress.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The first load goes through request with an empty query, which takes the default-pages
        // branch.
        query = ""
        request(query)
    }

    private fun request(query: String) {
        this.query = query
        lifecycleScope.launch {
            // The field was just set from the parameter, so both hold the same value; isBlank
            // sends a query of only spaces to the default pages as well.
            if (this@AddTalkToDiaryDialogFragment.query.isBlank()) {
                viewModel.loadTalkPages(2, null)
                    .observe(viewLifecycleOwner) { flow ->
                        lifecycleScope.launch {
                            adapter.submitData(flow)
                        }
                    }
            } else {
                viewModel.searchTalks(query).observe(viewLifecycleOwner) { flow ->
                    lifecycleScope.launch {
                        adapter.submitData(flow)
                    }
                }
            }
        }
    }

}
