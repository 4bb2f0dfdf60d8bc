package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import adapter.ShareClubAdapter
import app.club.ClubMyViewModel
import app.club.CreateClubViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshListBinding6

@Router(scheme = "qianyan", host = "app", path = "/app/share_to_club_chat")
@AndroidEntryPoint
class ShareToClubChatActivity : Hilt_ShareToClubChatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mBinding: RefreshListBinding6

    private val viewModel: ClubMyViewModel by viewModels()
    private val clubViewModel: CreateClubViewModel by viewModels()
    private val clubAdapter by lazy { ShareClubAdapter() }
    /**
     * Read on first use, which is the first club tap. It is null when the intent lacks the extra
     * and is passed on unchanged.
     */
    private val shareInfo by lazy { intent.getParcelableExtra<ShareSimpleInfo>("share_simple_info") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshListBinding6.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleResId(R.string.share_to_club)

        // Each tap shares at once, with no confirmation step.
        clubAdapter.itemClickListener = { club ->
            clubViewModel.shareToClub(club, shareInfo)
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareToClubChatActivity)
            adapter = clubAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { clubAdapter.retry() }
                ))
        }

        mBinding.swipeLayout.apply {
            setColorSchemeResources(R.color.main)
            setOnRefreshListener {
                // refresh() reloads from the first page. The new data arrives through clubState,
                // not here.
                lifecycleScope.launch {
                    clubAdapter.refresh()
                }
            }
        }

        // submitData suspends until a newer pager replaces the current one, so collection stays
        // inside this started-scoped coroutine.
        lifecycleScope.launchWhenStarted {
            viewModel.clubState.collect { state ->
                state.clubsFlow?.let { clubAdapter.submitData(it) }
            }
        }

        // Closes only when shareSuccess is exactly true. Null or false keeps the list open.
        clubViewModel.uiState.observe(this) { state ->
            if (state.shareSuccess == true) {
                finish()
            }
        }


        // Requests the list once in share mode with no sort key. The pager then arrives through
        // clubState.
        lifecycleScope.launchWhenStarted {
            viewModel.getClubs(
                isShareClub = true,
                sortBy = ""
            )
        }
    }
}
