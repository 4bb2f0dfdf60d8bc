/*
 * Shows talks in a swipe-to-refresh list: a header adapter sits first and a paged adapter with a
 * load-state footer follows it, joined by a ConcatAdapter. onConfirm starts a refresh through the
 * view model, and its results arrive on talkLiveData. The paged adapter's load-state flow decides
 * whether the list or the hint view is visible. Clicking a talk either routes to the edit screen
 * for the user's own talk or toggles its follow state. The follow call runs on IO, then the local
 * flag flips and the row is redrawn on the main thread.
 */
package app.talk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.continuation.deleteTalkFocus
import app.data.continuation.talkFocusSuspend
import app.diary.FunctionObserver
import app.found.SwitchProvider
import app.paging.TalkListPagingSource
import app.signing.RequestSigner
import app.paging2.ActionListener
import app.paging2.LoadStateFooterAdapter
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.WithContextHelper
import app.talk2.TalkListAdapter
import app.talk2.TalkTabAdapter
import app.ui.binding.RefreshListBinding6
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.TalkBean
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.LoadException
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalkTabFragment : HiltFragmentWithListener(), ActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` access below assumes the
     * view exists.
     */
    @JvmField
    var binding: RefreshListBinding6? = null
    private val viewModel: TalkTabViewModel by viewModels()

    /**
     * Lazy, so requireActivity runs on first use, in onViewCreated; this adapter is the first
     * section of the ConcatAdapter.
     */
    val footerAdapter: TalkTabAdapter by lazy {
        TalkTabAdapter(requireActivity(), FragmentValueSupplier(this, 0))
    }

    private val talkAdapter: TalkListAdapter by lazy {
        SwitchProvider(1, this).invoke() as TalkListAdapter
    }

    /**
     * Read once on first access and kept for the fragment's lifetime.
     */
    private val currentUserId: Int? by lazy { RequestSigner.currentAccount?.userId }

    /**
     * position is local to whichever adapter raised the click, so fromTabList picks which adapter
     * gets notified.
     */
    fun onTalkClick(position: Int, talkBean: TalkBean, fromTabList: Boolean) {
        val talkInfo = talkBean.talkInfo ?: return
        // The user's own talk is opened; any other talk gets its follow state toggled.
        if (talkInfo.userId == currentUserId) {
            // The whole talk is passed when its user is loaded; otherwise only its id is passed.
            val builder = DRouter.build("qianyan://app/app/talk_edit")
            if (talkInfo.user != null) {
                builder.putExtra("talk", talkInfo)
            } else {
                builder.putExtra("talk_id", talkInfo.talkId)
            }
            builder.start(null, null)
            return
        }
        // A nonzero myFocus means the talk is already followed, so the focus is deleted; zero
        // means a focus is created.
        lifecycleScope.launch(Dispatchers.IO) {
            val onTalkFocus: Result2<QianyanResponse> =  if (talkInfo.myFocus != 0) {
                WithContextHelper.safeApiCall { viewModel.talkRepository.store.deleteTalkFocus(talkInfo.talkId) }
            }else {
                WithContextHelper.safeApiCall { talkFocusSuspend(talkInfo.talkId, viewModel.talkRepository.store) }
            }
            withContext(Dispatchers.Main) {
                when(onTalkFocus) {
                    is Result2.Success -> {
                        // Flipped only after the server call succeeds: 1 becomes 0, 0 becomes 1,
                        // and any other nonzero value also becomes 0.
                        talkInfo.myFocus = if (talkInfo.myFocus == 0) 1 else 0
                        if (fromTabList) {
                            footerAdapter.notifyItemChanged(position)
                        } else {
                            talkAdapter.notifyItemChanged(position)
                        }
                    }

                    is Result2.Error -> {
                        ToastUtils.showToast(this@TalkTabFragment, onTalkFocus.errorMessage)
                    }
                }

            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        binding = RefreshListBinding6.inflate(layoutInflater, viewGroup)
        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment holds no destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        talkAdapter.onItemClickListener = { position, bean -> onTalkClick(position, bean, false) }
        footerAdapter.clickListener = { position, bean -> onTalkClick(position, bean, true) }
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // The footer's retry and the hint view's retry both call talkAdapter.retry(), which
        // re-runs the failed load.
        binding!!.recyclerView.setAdapter(ConcatAdapter(footerAdapter, talkAdapter.withLoadStateFooter(LoadStateFooterAdapter(1, null) { talkAdapter.retry() })))
        binding!!.swipeLayout.setColorSchemeResources(R.color.brand_pink)
        binding!!.swipeLayout.setOnRefreshListener { onConfirm() }
        // Collection pauses while the view is not resumed; collectLatest drops handling of an
        // older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            talkAdapter.loadStateFlow.collectLatest { combinedLoadStates ->
                val refreshState = combinedLoadStates.refresh
                if (refreshState is LoadState.Error) {
                    binding!!.recyclerView.visibility = View.GONE
                    // A LoadException shows plain hint text; any other error shows a hint with a
                    // retry action.
                    if (refreshState.error is LoadException) {
                        binding!!.hintView.showText(null);
                    } else {
                        binding!!.hintView.showWithListener { talkAdapter.retry() }
                    }
                } else if (refreshState is LoadState.NotLoading) {
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.hintView.visibility = View.GONE
                    binding!!.fragmentContainer.visibility = View.GONE
                }
            }
        }
        // Bound to the view lifecycle, so updates stop after onDestroyView.
        viewModel.talkLiveData.observe(viewLifecycleOwner, FunctionObserver(DispatchLambda(0, this)))
        onConfirm()
    }

    /** Collects the paged talk list into [talkAdapter]. */
    fun loadTalkPages() {
        lifecycleScope.launch {
            // Page size 20 and prefetch distance 20; each call builds a new Pager and a new paging
            // source.
            val pager = Pager(PagingConfig(20, 20), null) { ChatBubbleFactory(viewModel, null, null).invoke() as TalkListPagingSource }
            // The cache lives in viewModelScope, but collection runs in the fragment's
            // lifecycleScope.
            val flow = pager.flow.cachedIn(viewModel.viewModelScope)
            flow.collect {
                talkAdapter.submitData(it)
            }
        }
    }

    override fun onConfirm(title: String?, isDefaultSelected: Boolean) {
        // Skipped when the fragment is detached, since binding and lifecycle work would fail.
        if (!isAdded) return
        lifecycleScope.launchWhenStarted {
            binding!!.swipeLayout.setRefreshing(true)
            // Runs in viewModelScope, so the request outlives this fragment's coroutine; nothing
            // here turns the spinner off.
            viewModel.viewModelScope.launch { viewModel.getTalkByFindList() }
        }
    }
}
