/*
 * Shows a paged, swipe-to-refresh list of diaries whose source is picked by the "mode" argument
 * and fed into the lazily built pagingData adapter. onViewCreated wires the adapter's callbacks,
 * the view model's observers and a collector of the adapter's load states, and only then calls
 * loadDiaries. That collector drives the refresh spinner, loadingListener, scrolling to the top
 * after a refresh, and the swap between the list and the hint view. binding is only set between
 * onCreateView and onDestroyView, so every binding!! assumes a live view. Mode 3 depends on the
 * signed-in account and reloads in onResume when its user id changes.
 */
package app.diary

import app.flags.FlagStore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.teenager.TeenagerActivityResultCallback
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity
import kotlinx.coroutines.Dispatchers
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.DiaryPersonalAdapter
import app.paging2.ActionListener
import app.paging2.BaseViewHolder2
import app.paging2.PagingDataWrapper2
import app.signing.RequestSigner
import app.ui.binding.RefreshListBinding6
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import converters.date.LoadException
import kotlinx.coroutines.flow.collectLatest

class DiaryListFragment : HiltContextFragmentBase(), ActionListener {
    
    /**
     * Falls back to 0 when there are no arguments. getInt also gives 0 for a missing key.
     * loadDiaries handles 0, 1, 2, 3 and -1 and loads nothing for any other value.
     */
    val mode: Int by lazy { arguments?.getInt("mode") ?: 0 }
    val status: Int by lazy { ArgumentSupplier(0, this).invoke() as Int }

    internal val isPrivate: Int by lazy { ArgumentIntSupplier(0, this).invoke() as Int }

    /** Set by the injector (the settings store). */
    @JvmField
    var userId: FlagStore? = null

    val isTeenager: Int by lazy { ModeSupplier(0, this).invoke() as Int }

    private val isSwipeEnabled: Boolean by lazy { CommentActionSupplier(0, this).invoke() as Boolean }

    val isEmptyHint: Boolean by lazy { AccountOwnerSupplier(this).invoke() as Boolean }

    val isAddAllowed: Boolean by lazy { TeenagerModeSupplier().invoke() as Boolean }

    val diaryViewModel by viewModels<DiaryListViewModel>()
    @JvmField
    val sharedViewModel = activityViewModels<DiaryEditViewModel>()

    @JvmField
    val adapter: Lazy<RecyclerView.Adapter<*>> = lazy { GiftAdapterSupplier(this, 0).invoke() as RecyclerView.Adapter<*> }

    /**
     * Non-null only while the view exists, so the binding!! uses below throw if they run before
     * onCreateView or after onDestroyView.
     */
    var binding: RefreshListBinding6? = null

    @Suppress("UNCHECKED_CAST")
    val pagingData: PagingDataAdapter<Diary, out BaseViewHolder2<Diary>> by lazy { LazyProvider(this, 0).invoke() as PagingDataAdapter<Diary, out BaseViewHolder2<Diary>> }

    /**
     * Remembers whether the previous load-state emission was a refresh in progress, so the Loading
     * to NotLoading edge can be detected.
     */
    private var isLoading = false

    /**
     * Passed to diaryFlow in mode 3 only.
     */
    @JvmField
    var pageListener: ((Int) -> Unit)? = null

    /**
     * Called with true while a refresh is loading, and with false for every other refresh state.
     */
    var loadingListener: ((Boolean) -> Unit)? = null

    /**
     * Each call builds a new source and a new observation. It runs from onViewCreated, swipe
     * refresh, onConfirm, and in mode 3 from onResume.
     */
    private fun loadDiaries() {
        when (mode) {
            0 -> {
                // launchWhenStarted holds the block until the lifecycle is at least STARTED.
                lifecycleScope.launchWhenStarted {
                    RequestDiaryObserveCoroutine(this@DiaryListFragment)()
                }
            }
            1 -> {
                lifecycleScope.launchWhenStarted {
                    // The favourite diaries of the user given as "user_id".
                    showPages(ListFactory(diaryViewModel, status))
                }
            }
            2 -> {
                lifecycleScope.launchWhenStarted {
                    // The teenager-mode diaries kept in this device's database.
                    showPages(diaryViewModel.userRepository.database.diaryDao.dao.map { it.toDiary() }.asPagingSourceFactory(Dispatchers.IO))
                }
            }
            3 -> {
                val account = RequestSigner.currentAccount
                // With no account the spinner stops and the empty hint with a write button
                // replaces the list. selectedId is left unchanged, so onResume tries again.
                if (account == null) {
                    binding!!.swipeLayout.isRefreshing = false
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.hintView.show(R.string.notice_diary_empty,R.drawable.no_topic,R.string.write,writeListener)
                    return
                }
                // Recorded so that onResume reloads only when the account changes.
                diaryViewModel.selectedId = account.userId
                lifecycleScope.launchWhenStarted {
                    // The signed-in user's public diaries written in teenager mode.
                    diaryViewModel.diaryFlow(status, 0, pageListener, 1).observe(viewLifecycleOwner) {
                        pagingData.submitData(viewLifecycleOwner.lifecycle, it)
                    }
                }
            }
            -1 -> {
                // In teenager mode the list is asked for with other user 0 and the mode flag.
                val teenagerMode = RequestSigner.currentAccount?.teenagerMode ?: 0
                // The account's teenager flag is read before launching, so the request uses the
                // account present at call time, or 0 when there is none.
                lifecycleScope.launchWhenStarted {
                    // Kept in the view model, through which a recovered or deleted diary leaves the list.
                    @Suppress("UNCHECKED_CAST")
                    diaryViewModel.diaryList = PagingDataWrapper2(
                        showPages(DiaryListFactory(diaryViewModel, status, isTeenager, if (teenagerMode == 1) 0 else null, teenagerMode)),
                        DiaryIdComparator() as (Diary?, Diary) -> Boolean, DiaryIdMatcher() as (Int, Diary) -> Boolean
                    )
                }
            }
        }
    }

    /** Pages the list from the sources that the factory makes, while the view lives. */
    @Suppress("UNCHECKED_CAST")
    private fun showPages(factory: () -> Any?) =
        Pager(PagingConfig(pageSize = 10, prefetchDistance = 10)) { factory() as PagingSource<Int, Diary> }
            .flow.cachedIn(diaryViewModel.viewModelScope).asLiveData()
            .also { it.observe(viewLifecycleOwner) { data -> pagingData.submitData(viewLifecycleOwner.lifecycle, data) } }

    /** Opens the teenager-mode editor; what it saves comes back to the host screen. */
    private val writeListener = View.OnClickListener {
        // The callback is passed only when the host is TeenagerModeMainActivity, otherwise it is
        // null.
        DRouter.build("qianyan://app/app/teenager_mode_edit_diary")
            .start(requireActivity(), (activity as? TeenagerModeMainActivity)?.let { TeenagerActivityResultCallback(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RefreshListBinding6.inflate(layoutInflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference after the view is destroyed. Later binding!! calls would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only mode 3 reacts to resume. For example, if selectedId is 5 and the account is now 7
        // it reloads, if both are 5 nothing happens, and if selectedId is null it reloads.
        if (mode == 3) {
            val account = RequestSigner.currentAccount
            if (account == null) {
                // Unlike loadDiaries, this path leaves the swipe spinner unchanged.
                binding!!.recyclerView.visibility = View.GONE
                binding!!.hintView.show(R.string.notice_diary_empty,R.drawable.no_topic,R.string.write, writeListener)
                return
            }
            val newId = account.userId
            if (diaryViewModel.selectedId == null || newId != diaryViewModel.selectedId) {
                loadDiaries()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The concrete adapter type decides which callbacks get wired.
        val v = pagingData
        if (v is DiaryPersonalAdapter) {
            v.deleteCallback = CounterActionRunnable(0, this)
            // In the recycle bin a tap restores the diary.
            if (mode == -1) v.diaryClickListener = DiaryClickListener { diaryViewModel.recoverDiary(it, false) }
        } else if (v is ListPagingAdapter) {
            v.setHeaderHandler(ActionHandler(0, this))
            v.setFooterHandler(
                ValueActionHandler(
                    0,
                    this
                )
            )
        }
        // Safe to unwrap here because onCreateView has already set it.
        val binding=  binding!!

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // The recycler shows the adapter value, a separate lazy from pagingData.
        binding.recyclerView.adapter = adapter.value
        // The same flag decides at 244 whether the spinner follows the load state.
        binding.swipeLayout.isEnabled = isSwipeEnabled
        binding.swipeLayout.setColorSchemeResources(R.color.primary)
        // A pull re-runs loadDiaries, which builds a fresh source rather than calling
        // pagingData.refresh.
        binding.swipeLayout.setOnRefreshListener { loadDiaries() }
        diaryViewModel.loadState.observe(viewLifecycleOwner,FunctionObserver(MultiActionHandler2(0, this)))

        diaryViewModel.uiState.observe(viewLifecycleOwner,FunctionObserver(DiaryEventHandler(0, this)))

        diaryViewModel.diaryFlow.observe(viewLifecycleOwner,FunctionObserver(ClubEventHandler(0, this)))

        // A diary saved or deleted in the editor reloads the list.
        sharedViewModel.value.editDiaryUiModel.observe(viewLifecycleOwner) {
            // A non-null result of either kind refreshes the current source.
            if (it.saveDiaryResult != null || it.deleteDiaryResult != null) pagingData.refresh()
        }

        // collectLatest drops the handling of an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            pagingData.loadStateFlow.collectLatest {
                val refresh = it.refresh
                // Once a refresh has finished, go back to the top of the list
                if (isLoading && refresh is LoadState.NotLoading) {
                    this@DiaryListFragment.binding!!.recyclerView.scrollToPosition(0)
                }
                val loading = refresh is LoadState.Loading
                // Stored after the check, so the next emission compares against this one.
                isLoading = loading
                loadingListener?.invoke(loading)
                if (isSwipeEnabled)
                    this@DiaryListFragment.binding!!.swipeLayout.isRefreshing = loading
                when (refresh) {
                    is LoadState.NotLoading -> {
                        // In mode 3 without an account the hint stays, even after a finished load.
                        if (RequestSigner.currentAccount == null && mode == 3) {
                            this@DiaryListFragment.binding!!.recyclerView.visibility = View.GONE
                            this@DiaryListFragment.binding!!.hintView.show(R.string.notice_diary_empty,R.drawable.no_topic,R.string.write,writeListener)
                        } else{
                            this@DiaryListFragment.binding!!.recyclerView.visibility = View.VISIBLE
                            this@DiaryListFragment.binding!!.hintView.visibility = View.GONE
                        }
                    }
                    is LoadState.Loading -> {
                    }
                    is LoadState.Error -> {
                        val view = this@DiaryListFragment.binding!!.hintView
                        // The hint fills the parent in place of the hidden list. A LoadException
                        // shows plain text, and any other error offers a retry through
                        // pagingData.retry.
                        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        this@DiaryListFragment.binding!!.recyclerView.visibility = View.GONE
                        if(refresh.error is LoadException) view.showText(null)
                        else view.showWithListener { pagingData.retry() }
                    }
                }
            }
        }

        // Runs after all observers and the collector are in place, so the first load states are
        // seen.
        loadDiaries()
    }

    override fun onConfirm(title: String?, isDefaultSelected: Boolean) {
        // Skipped once the fragment is no longer added.
        if(this.isAdded) loadDiaries()
    }

    companion object Factory {

        fun newInstance(
            mode: Int,
            userId: Int? = null,
            isPrivate: Int? = null,
            status: Int? = null,
        ): DiaryListFragment {
            // "mode" is always stored, while the other keys go into the bundle only when they are
            // non-null.
            val bundle = Bundle().apply { putInt("mode", mode) }
            if (userId != null) bundle.putInt("user_id", userId)
            if (isPrivate != null) bundle.putInt("is_private", isPrivate)
            if (status != null) bundle.putInt("status", status)
            return DiaryListFragment().apply { arguments = bundle }
        }
    }
}
