/*
 * Lists the user's clubs in a paged, pull-to-refresh list so that shared content can be sent to
 * one of them. Every club callback funnels into share, which asks CreateClubViewModel for a guest
 * check. The answer comes back on its uiState, where ClubShareHandler takes over. Pages flow from
 * ClubMyViewModel into the adapter, while bindCombinedLoadStates follows the load states.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.club.ui.ClubMenuListener
import app.club.ui.MyClubAdapter
import app.message.ClubShareHandler
import app.message.bindCombinedLoadStates
import com.zhy.qianyan.core.data.model.MyClubItem
import app.club.ClubMyViewModel
import app.club.CreateClubViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshListBinding6

@Router(scheme = "qianyan", host = "app", path = "/app/share_to_club_chat")
@AndroidEntryPoint
class ShareToClubChatActivity : Hilt_ShareToClubChatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
    }

    lateinit var mBinding: RefreshListBinding6

    private val viewModel: ClubMyViewModel by viewModels()
    private val clubViewModel: CreateClubViewModel by viewModels()
    /**
     * Created on first use; its click listener is set before the RecyclerView wraps it with the
     * footer adapter.
     */
    val clubAdapter by lazy { MyClubAdapter(this) }
    @JvmField
    val lazyHolder = lazy { intent.getParcelableExtra<ShareSimpleInfo>("share_simple_info") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshListBinding6.inflate(layoutInflater, null)
        setContentView(mBinding.root)

        setTitleResId(R.string.share_to_club)

        // Each tap on a club asks whether this user may enter its chat; ClubShareHandler then opens
        // the share dialog. Without share info a tap does nothing.
        clubAdapter.itemListener = object : ClubMenuListener {
            override fun onClick(myClubItem: MyClubItem) = share(myClubItem)
            override fun onMore(myClubItem: MyClubItem) = share(myClubItem)
            override fun onLongClick(myClubItem: MyClubItem) = share(myClubItem)
            override fun onSelect(myClubItem: MyClubItem) = share(myClubItem)
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareToClubChatActivity)
            // Retry in the footer re-runs this adapter's failed page load.
            adapter = clubAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { clubAdapter.retry() }
                ))
        }

        mBinding.swipeLayout.apply {
            setColorSchemeResources(R.color.main)
            setOnRefreshListener {
                // refresh() reloads from the first page. The new data arrives through the flow
                // collected below.
                lifecycleScope.launch {
                    clubAdapter.refresh()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // collectLatest cancels the previous submitData when a new PagingData arrives, and
            // launchWhenStarted pauses collection while the screen is stopped.
            viewModel.flow.collectLatest { clubAdapter.submitData(it) }
        }
        // Started with plain launch, so it keeps running while the screen is stopped, until the
        // lifecycle scope is cancelled on destroy.
        lifecycleScope.launch { bindCombinedLoadStates() }

        clubViewModel.uiState.observe(this, Observer(ClubShareHandler(this)::invoke))
    }

    private fun share(club: MyClubItem) {
        // Evaluates the lazy extra; when it is null no request is made, so uiState never hears
        // about this club.
        if (lazyHolder.value != null) clubViewModel.checkIsClubGuest(club.clubId)
    }
}
