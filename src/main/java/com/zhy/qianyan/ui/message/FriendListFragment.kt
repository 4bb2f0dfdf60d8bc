/*
 * Shows a paged user list whose source depends on the "type" argument. Types 0 to 2 load through
 * FriendListPagingLoader, type 3 searches users, and type 4 loads recommended users. onCreateView
 * binds the required child views and stores the "word" argument as the view model's keyword.
 * onViewCreated wires search, click handling, a retry footer and pull-to-refresh. It then collects
 * adapter load states to switch between the list and the hint view, and finishes by calling
 * onConfirm for the first load. binding is only valid between onCreateView and onDestroyView.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.FollowUserAdapter
import app.article.collection.FragmentArgSupplier
import app.diary.ResultDispatchFunction
import app.diary.VoiceFragmentLauncher
import converters.date.LoadException
import app.message.ArgumentProvider
import app.message.EmptyInputWatcher
import app.message.FragmentSupplier
import app.message.FocusOrCoverCallback
import app.message.RefreshListener2
import app.message.RetryAction
import app.message.SettingHiltFragmentBase
import app.message.UserIdProvider
import app.message.UserListViewModel
import app.message.UserSelectHandler
import app.message.ViewFactory
import app.paging2.ActionListener
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.paging2.LoadStateFooterAdapter
import database.dao.MultiActionFunction
import app.ui.binding.FriendListBinding
import views.ViewLookup
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.SectionHeaderView
import kotlinx.coroutines.flow.collectLatest

class FriendListFragment : SettingHiltFragmentBase(), ActionListener {

    /**
     * Scoped to this fragment, so its keyword outlives view recreation.
     */
    val viewModel: UserListViewModel by viewModels()

    val adapter: BaseDiffListAdapter<User, out BaseViewHolder2<User>> by lazy { FragmentSupplier(this, 0).invoke() as BaseDiffListAdapter<User, out BaseViewHolder2<User>> }

    /**
     * Falls back to 0 when arguments are missing, and getInt also yields 0 for an absent key.
     */
    val type: Int by lazy { arguments?.getInt("type") ?: 0 }

    val tagId: Int by lazy { ArgumentProvider(this, 0).invoke() as Int }

    @JvmField
    val userId = lazy(UserIdProvider(this))

    @JvmField
    val showActiveLazy = lazy(ViewFactory(0, this))

    val showSectionHeader: Boolean by lazy { VoiceFragmentLauncher(this, 1).invoke() as Boolean }

    /**
     * Every binding!! below relies on being called while the view exists.
     */
    var binding: FriendListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.friend_list, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.hintView
        val hintView = ViewLookup.findChild(R.id.hintView, view) as HintView?
        if (hintView != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewLookup.findChild(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.searchView
                val searchView = ViewLookup.findChild(R.id.searchView, view) as CommonSearchView?
                if (searchView != null) {
                    missingId = R.id.sectionHeader
                    val sectionHeader = ViewLookup.findChild(R.id.sectionHeader, view) as SectionHeaderView?
                    if (sectionHeader != null) {
                        // The root view doubles as the binding's root and its swipeRefresh field.
                        val swipeRefresh = view as SwipeRefreshLayout
                        this.binding = FriendListBinding(swipeRefresh, hintView, recyclerView, searchView, sectionHeader, swipeRefresh)
                        // Seeds the keyword before onViewCreated reads it for the first load.
                        viewModel.keyword = arguments?.getString("word")
                        return binding!!.root
                    }
                }
            }
        }
        // The message names the first child that was missing, for example the recycler view when
        // only hintView was found.
        val resId = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTitle(0)

        // Types 3 and 4 never get search listeners; updateTitle hides their search view instead.
        if (type != 3 && type != 4) {
            val searchView = binding!!.searchView
            searchView.setHint(R.string.hint_search_class)
            searchView.setOnSearchListener(MultiActionFunction(1, this)::invoke)
            searchView.textChangeListener = EmptyInputWatcher(this)::invoke
        }

        viewModel.uiState.observe(viewLifecycleOwner, Observer(ResultDispatchFunction(this, 1)::invoke))

        adapter.itemClickListener = UserSelectHandler()::invoke
        adapter.let {
            // The follow/cover listener is attached only when the adapter is a FollowUserAdapter.
            val friendAdapter = it as? FollowUserAdapter
            friendAdapter?.setListener(FocusOrCoverCallback(0, this))
        }

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter.withLoadStateFooter(
            LoadStateFooterAdapter(onRetry = { FragmentArgSupplier(this, 1).invoke() })
        )

        binding!!.swipeRefresh.setColorSchemeResources(R.color.skin_color_primary)
        binding!!.swipeRefresh.setOnRefreshListener(RefreshListener2(this))

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadState ->
                binding!!.let {
                    // This check must run before the next line overwrites isRefreshing. It scrolls
                    // to the top only when a refresh that showed the spinner has finished.
                    if (it.swipeRefresh.isRefreshing && loadState.refresh is LoadState.NotLoading) {
                        it.recyclerView.scrollToPosition(0)
                    }
                    it.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading
                    val state = loadState.refresh
                    if (state is LoadState.Error) {
                        it.recyclerView.visibility = View.GONE
                        // A LoadException is shown as an empty result: a not-found message quoting
                        // the keyword, or the no-friend text when there is no keyword. Any other
                        // error shows a retry hint.
                        if (state.error is LoadException) {
                            if (viewModel.keyword != null) {
                                it.hintView.showMessage("\"${viewModel.keyword}\"\n没有找到相关浅友")
                            } else {
                                it.hintView.showText(R.string.hint_empty_no_friend)
                            }
                        } else {
                            it.hintView.showWithListener(RetryAction(this@FriendListFragment))
                        }
                    } else if (state is LoadState.NotLoading) {
                        it.recyclerView.visibility = View.VISIBLE
                        it.hintView.visibility = View.GONE
                    }
                }
            }
        }

        // onConfirm skips this call when the adapter already holds items for the same non-null
        // keyword.
        onConfirm(viewModel.keyword)
    }

    /**
     * Types 3 and 4, or showSectionHeader false, hide both the search view and the header.
     * Otherwise the header is formatted by type with count. For example, type 1 with count 5
     * formats tag_format_section_header_fol with 5, and types other than 0 and 1 use the month
     * format.
     */
    fun updateTitle(count: Int) {
        if (type == 3 || type == 4) {
            binding!!.searchView.visibility = View.GONE
            binding!!.sectionHeader.visibility = View.GONE
        } else if (showSectionHeader) {
            val typeVal = type
            val resId = when (typeVal) {
                0 -> R.string.friend_format_section_header_flw
                1 -> R.string.tag_format_section_header_fol
                else -> R.string.month_format_section_header_last
            }
            binding!!.sectionHeader.setTitle(getString(resId, count))
        } else {
            binding!!.searchView.visibility = View.GONE
            binding!!.sectionHeader.visibility = View.GONE
        }
    }

    /**
     * Does nothing once detached. A repeat of the current non-null keyword is ignored while items
     * are shown, unless force is set. Types outside 0 to 4 store the keyword but load nothing.
     */
    override fun onConfirm(keyword: String?, force: Boolean) {
        if (!isAdded) return
        if (adapter.snapshot().size != 0 && viewModel.keyword != null &&
            keyword == viewModel.keyword && !force) return
        viewModel.keyword = keyword
        when (type) {
            0, 1, 2 -> {
                // The keyword is captured before launching, so a later change cannot alter this
                // load. The launch uses the fragment's lifecycleScope and waits until the fragment
                // is started.
                val word = viewModel.keyword
                lifecycleScope.launchWhenStarted {
                    FriendListPagingLoader(this@FriendListFragment, word).load()
                }
            }
            3 -> {
                val word = viewModel.keyword
                lifecycleScope.launchWhenStarted {
                    // A null keyword is searched as an empty string.
                    loadSearchUserPagingData(word ?: "")
                }
            }
            4 -> lifecycleScope.launchWhenStarted {
                loadRecommendUserPagingData()
            }
        }
    }

    object FriendListFactory {
        /**
         * tag_id and user_id are only written when non-null, so readers see absent keys. "word" is
         * always written, even when null.
         */
        fun newInstance(type: Int, userId: Int? = null, tagId: Int? = null, word: String? = null, showSectionHeader: Boolean = true): FriendListFragment {
            val args = Bundle()
            args.putInt("type", type)
            tagId?.let { args.putInt("tag_id", it) }
            userId?.let { args.putInt("user_id", it) }
            args.putString("word", word)
            args.putBoolean("show_section_header", showSectionHeader)
            val fragment = FriendListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
