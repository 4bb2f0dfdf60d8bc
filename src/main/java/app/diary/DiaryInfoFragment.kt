/*
 * Shows a horizontally scrolling, paged list of images from the activity-scoped diary edit view
 * model, and tapping an image passes its URL to updatePictures. The binding exists only between
 * onCreateView and onDestroyView. The adapter belongs to the fragment, so it outlives each view;
 * the load-state listener added in onViewCreated is removed in onDestroyView so recreated views do
 * not stack listeners.
 */
package app.diary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerTextBinding
import app.paging2.PagingLoadStateAdapter
import app.diary.adapter.DiaryImageAdapter
import kotlinx.coroutines.flow.collectLatest

class DiaryInfoFragment : Fragment() {
    private var binding: RecyclerTextBinding? = null
    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val viewModelLazy = activityViewModels<DiaryEditViewModel>()
    val viewModel: DiaryEditViewModel get() = viewModelLazy.value

    private var hasLoaded = false

    /**
     * Kept so onDestroyView can remove exactly the listener that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val adapterLazy: Lazy<DiaryImageAdapter> = lazy {
        DiaryImageAdapter()
    }
    private val adapter: DiaryImageAdapter get() = adapterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container.
        return RecyclerTextBinding.inflate(inflater, null, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener: (CombinedLoadStates) -> Unit = {
            if (it.refresh is LoadState.NotLoading) {
                // Visibility is decided only once a refresh settles. For example, a refresh that
                // finishes with 0 items hides the list, and any other count shows it.
                binding?.recyclerView?.visibility = if (adapter.itemCount == 0) View.GONE else View.VISIBLE
            }
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
        adapter.onItemClick = { item ->
            viewModel.updatePictures(listOf(item.imgUrl))
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding!!.recyclerView.layoutManager = layoutManager
        // The footer shows the append load state, and its callback retries the failed load.
        binding!!.recyclerView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter {
            adapter.retry()
        })
        // Tapping the title reloads the list from the start, while tapping the count retries only
        // the last failed load.
        binding!!.titleText.setOnClickListener {
            adapter.refresh()
        }
        binding!!.countText.setOnClickListener {
            adapter.retry()
        }
        // Collection pauses while the view is not resumed, and collectLatest drops an unfinished
        // submit when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.imagePagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }
}
