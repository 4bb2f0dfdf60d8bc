/*
 * Shows a dialog where users are searched, picked from a paged list and confirmed. Each submitted
 * or edited query starts a FriendSearchCoroutine that feeds the shared adapter, and an empty-query
 * search runs once the fragment is resumed. Item clicks toggle entries in selectedUsers, which
 * FriendSearchCoroutine also reads, so rows in later searches keep their chosen state. The
 * adapter's refresh load state decides whether the progress bar, list or hint view is visible.
 * Confirm hands the selected users to the parent fragment, or else the activity, through
 * TalkListCallback.
 */
package app.diary.selectfriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.UserListViewModel
import app.paging2.LoadStateFooterAdapter
import adapter.GroupMemberListAdapter
import converters.date.LoadException
import app.ui.binding.DialogSelectFriendBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import kotlinx.coroutines.flow.collectLatest

/**
 * 搜索用户
 */
class SelectFriendDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Internal so FriendSearchCoroutine can request paged data from it.
     */
    internal val searchViewModel: UserListViewModel by viewModels()
    /**
     * Lazy, so one adapter instance is made on first use and then shared by the click handler, the
     * RecyclerView, the load-state collector and every search.
     */
    private val pagingViewModelLazy = lazy { GroupMemberListAdapter() }
    /**
     * Keyed by userId; a present key means selected. Only item clicks change it, so selections
     * persist across queries.
     */
    internal val selectedUsers = hashMapOf<Int, User>()
    internal fun getPagingViewModel() = pagingViewModelLazy.value
    /**
     * Set only between onCreateView and onDestroyView; the !! accesses rely on running inside that
     * window.
     */
    private var binding: DialogSelectFriendBinding? = null
    // true while the last refresh state was Loading
    private var isLoadComplete = false
    /**
     * Holds the latest query text, read by the error branch to build the no-results message.
     */
    internal var query = ""
    override fun onClick(v: View?) {
        binding!!.run {
            if (v == confirmView) {
                dismiss()
                // Every user held in selectedUsers, chosen under any search, is passed on.
                val checkedIds =
                    selectedUsers.values.toList()
                // With nothing selected, the dialog is already dismissed and no callback is made.
                if (checkedIds.isEmpty()) {
                    return
                }
                // The parent fragment wins; if one exists but is not a TalkListCallback, the
                // activity is not tried.
                if (parentFragment != null) {
                    (parentFragment as? TalkListCallback)?.onTalksLoaded(checkedIds)
                } else if (activity != null) {
                    (activity as? TalkListCallback)?.onTalksLoaded(checkedIds)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectFriendBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the binding does not hold the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            titleView.setText(R.string.title_choose_friend)
            confirmView.setOnClickListener(this@SelectFriendDialogFragment)
            searchView.also {
                it.setHint(R.string.search_hint_content)
                // A null submitted text is treated as an empty query.
                it.setOnSearchListener { queryContent ->
                    query = queryContent ?: ""
                    FriendSearchCoroutine(
                        this@SelectFriendDialogFragment,
                        query
                    ).request()
                }
                // Every text change starts a fresh search with the current text.
                it.textChangeListener = { queryContent, _, _, _ ->
                    query = queryContent.toString()
                    FriendSearchCoroutine(
                        this@SelectFriendDialogFragment,
                        query
                    ).request()
                }
            }
            //列表
            getPagingViewModel().itemClickListener = { bean, position ->
                val user = bean.data
                if (selectedUsers.remove(user.userId) == null) {
                    selectedUsers[user.userId] = user
                }
                bean.isChoose = selectedUsers.containsKey(user.userId)
                getPagingViewModel().notifyItemChanged(position)
            }
            //列表
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter =
                    getPagingViewModel().withLoadStateFooter(LoadStateFooterAdapter(0, null) {
                        getPagingViewModel().retry()
                    })
            }
            lifecycleScope.launchWhenStarted {
                getPagingViewModel().loadStateFlow.collectLatest {
                    val refreshState = it.refresh
                    // Scrolls to the top only when a refresh goes from Loading to NotLoading, so
                    // each new result list starts at its first row.
                    if (isLoadComplete && refreshState is LoadState.NotLoading) {
                        binding!!.recyclerView.scrollToPosition(0)
                    }
                    isLoadComplete = refreshState is LoadState.Loading
                    when (refreshState) {
                        is LoadState.Error -> {
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.progressBar.visibility = View.GONE
                            val error = refreshState.error
                            // A LoadException is shown as an empty result: the quoted query with a
                            // not-found message, or a generic tip when the query is empty; other
                            // errors show a hint offering retry.
                            if (error is LoadException) {
                                if (query.isNotEmpty()) {
                                    binding!!.hintView.showMessage(
                                        "\"$query\"\n没有找到相关内容"
                                    )
                                } else {
                                    binding!!.hintView.show(R.string.tips_no_search_result)
                                }
                            } else {
                                binding!!.hintView.showWithListener {
                                    getPagingViewModel().retry()
                                }
                            }
                        }
                        is LoadState.Loading -> {
                            binding!!.hintView.visibility = View.GONE
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        is LoadState.NotLoading -> {
                            binding!!.hintView.visibility = View.GONE
                            binding!!.recyclerView.visibility = View.VISIBLE
                            binding!!.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
            query = ""
            // Loads the unfiltered list once resumed, matching the query reset just above.
            lifecycleScope.launchWhenResumed {
                FriendSearchCoroutine(
                    this@SelectFriendDialogFragment,
                    ""
                ).request()
            }
        }
    }
}
