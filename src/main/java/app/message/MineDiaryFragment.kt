/*
 * Shows a paged diary list for a session in a pull-to-refresh RecyclerView. The binding exists
 * only between onCreateView and onDestroyView. onViewCreated wires the adapter with a load-state
 * footer whose retry calls the adapter. It then collects the adapter's load states to drive the
 * spinner, the scroll to the top and the hint view, and finally starts the request through
 * MineDiaryRequest once the view has started.
 */
package app.message

import adapter.DiaryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zhy.qianyan.core.data.model.Diary
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.LazyProvider
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.ui.binding.RefreshListBinding6
import app.diary.DiaryDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import converters.date.LoadException

class MineDiaryFragment : Hilt_MineDiaryFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var binding: RefreshListBinding6? = null
    val viewModel by viewModels<DiaryDetailViewModel>()
    private val adapterLazy: DiaryAdapter by lazy { DiaryAdapter() }
    /**
     * Becomes an empty string when the "session_id" argument is missing; requireArguments throws
     * if the fragment has no arguments.
     */
    val sessionId by lazy { requireArguments().getString("session_id").orEmpty() }
    val sessionType by lazy { LazyProvider(1, this).invoke() as SessionTypeEnum }
    fun getAdapter(): DiaryAdapter = adapterLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding6.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = getAdapter()
        @Suppress("UNCHECKED_CAST")
        adapter.itemClickListener = ChooseMemberOrShareListener(1, this) as (View, Int, Diary) -> Unit

        binding!!.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val footerAdapter = adapter.withLoadStateFooter(LoadStateFooterAdapter(0, null) { adapter.retry() })
            recyclerView.adapter = footerAdapter

            swipeLayout.setColorSchemeResources(2131099708)
            swipeLayout.setOnRefreshListener(ConversationRefreshListener(this@MineDiaryFragment))
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest drops the handling of a stale state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                //下拉刷新完成后RecyclerView滚动到顶部
                if (binding!!.swipeLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                //SwipeRefreshLayout的显示状态
                binding!!.swipeLayout.isRefreshing = it.refresh is LoadState.Loading
                when(val refresh = it.refresh) {
                    is LoadState.Error -> {
                        //加载失败，隐藏RecyclerView，显示提示View
                        binding!!.hintView.layoutParams.height = -1
                        binding!!.recyclerView.visibility = View.GONE
                        // A LoadException is shown as the empty hint; any other error shows the
                        // error hint with a click listener bound to this fragment.
                        if (refresh.error is LoadException) {
                            binding!!.hintView.showEmpty(null)
                        } else binding!!.hintView.showError(DelegatingClickListener(this@MineDiaryFragment, 0))
                    }
                    is LoadState.NotLoading -> {
                        //加载成功，显示RecyclerView，隐藏提示View
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.hintView.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        }

        // Runs only once the view lifecycle reaches STARTED, after the load-state collector above
        // has been launched.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            MineDiaryRequest(this@MineDiaryFragment).request()
        }

    }
}
