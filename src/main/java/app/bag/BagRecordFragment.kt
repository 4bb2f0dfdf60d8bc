/*
 * Shows a paged, pull-to-refresh list of one user's gifts: received gifts on tab 0 and sent gifts
 * on any other tab. The arguments bundle supplies the tab, the user id and the auto-refresh flag,
 * and the tab decides both the adapter and which view-model paging source feeds it. A Pager flow,
 * cached in the view model's scope, is collected while the fragment is started and submitted to
 * the adapter. The adapter's load-state flow then drives the refresh spinner, the hint view and
 * the scroll reset. onCreateView must set mBinding before onViewCreated touches any view.
 */
package app.bag

import app.bag.adapter.BagGiftAdapter as BagGiftsReceivedAdapter
import app.bag.adapter.GiftLogAdapter as BagGiftsSendAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import app.ui.binding.SvgaListBinding
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import com.zhy.qianyan.ui.setting.bag.BagViewModel

/**
 * 背包记录列表，展示收到或送出的礼物。
 */
class BagRecordFragment : HiltFragmentBase(), View.OnClickListener {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SvgaListBinding

    private val viewModel by viewModels<BagViewModel>()

    /**
     * Chosen once, on first access: tab 0 gets the received adapter and any other value gets the
     * sent adapter, so the arguments must already be attached.
     */
    val adapter: PagingDataAdapter<out Any, out RecyclerView.ViewHolder> by lazy {
        if (tabPosition == 0) BagGiftsReceivedAdapter() else BagGiftsSendAdapter()
    }

    /**
     * A missing bundle or key gives 0, so the received tab is the default.
     */
    val tabPosition by lazy { arguments?.getInt("position") ?: 0 }

    val recordType by lazy { arguments?.getInt("type") ?: 0 }

    /** The user whose gifts are listed. */
    private val userId by lazy { arguments?.getInt("user_id") ?: 0 }

    /**
     * Without arguments this stays false, so delete mode is never turned on.
     */
    private val autoRefreshEnabled by lazy { arguments?.getBoolean("autoRefresh") ?: false }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SvgaListBinding.inflate(layoutInflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The footer follows the append state, and its retry re-runs the failed page load.
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(onRetry = { adapter.retry() })
        )
        mBinding.swipeLayout.setColorSchemeResources(R.color.colorAccent)
        mBinding.swipeLayout.setOnRefreshListener(RecordRefreshListener(this))
        // Only the received tab, with the flag set, turns on delete mode and the share callback;
        // the type check guards the cast below.
        if (autoRefreshEnabled && tabPosition == 0 && adapter is BagGiftsReceivedAdapter) {
            (adapter as BagGiftsReceivedAdapter).let {
                it.deleteMode = true
                it.listener = GiftShareCallback(this)
            }
        }

        // collectLatest cancels an unfinished handler when a newer load state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // The spinner still showing while the refresh has finished means a pull-to-refresh
                // just completed, so jump to the top; this must run before the next line clears
                // isRefreshing.
                if (mBinding.swipeLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                // The spinner shows only while the refresh is Loading.
                mBinding.swipeLayout.isRefreshing=it.refresh is LoadState.Loading
                when(val refresh=it.refresh){
                    is LoadState.Error->{
                        // The hint gets wrap-content height and replaces the list.
                        mBinding.hintView.layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT
                        mBinding.recyclerView.isVisible=false
                        // A LoadException shows the empty hint with no action, while any other
                        // error shows a hint whose action retries the load.
                        if (refresh.error is LoadException){
                            mBinding.hintView.show(
                                R.string.group_hint,
                                R.drawable.ic_empty,
                                null,
                                null
                            )
                        }else{
                            mBinding.hintView.showWithListener { adapter.retry() }
                        }
                    }
                    is LoadState.NotLoading->{
                        // After a successful refresh the list comes back and the hint is hidden.
                        mBinding.recyclerView.isVisible=true
                        mBinding.hintView.isVisible=false
                    }
                    is LoadState.Loading->{

                    }
                }
            }
        }
        if (tabPosition == 0) {
            // cachedIn shares the loaded pages in the view model's scope, so a new collection
            // reuses them instead of starting the paging again.
            lifecycleScope.launchWhenStarted {
                val model = viewModel
                val type = userId
                // Page size 10, prefetch distance 10. The source is built by the factory, so each
                // refresh gets a new gift source for the user.
                Pager(PagingConfig(10, 10),pagingSourceFactory = { model.giftPagingSource(type) }).flow
                    .cachedIn(model.viewModelScope)
                    .collect {
                        // For tab 0 the lazy adapter is the received adapter, so this check always
                        // passes and only makes the cast safe.
                        if (adapter is BagGiftsReceivedAdapter) {
                            (adapter as BagGiftsReceivedAdapter).submitData(it)
                        }
                    }
            }
        } else {
            lifecycleScope.launchWhenStarted {
                val model = viewModel
                val type = userId
                // Other tabs page through the gifts the user sent, with the same page settings.
                Pager(PagingConfig(10, 10),pagingSourceFactory = { model.logPagingSource(type) }).flow
                    .cachedIn(model.viewModelScope)
                    .collect {
                        // For tabs other than 0 the adapter is the sent adapter, so the cast
                        // holds.
                        if (adapter is BagGiftsSendAdapter) {
                            (adapter as BagGiftsSendAdapter).submitData(it)
                        }
                    }
            }
        }
    }

}
