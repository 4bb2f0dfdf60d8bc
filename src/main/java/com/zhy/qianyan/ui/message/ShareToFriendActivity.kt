/*
 * Shows the user's friends in a paged, searchable list and passes a tapped friend to
 * ShareToFriendAction, with the share info read from the intent. A submitted search builds a new
 * request for its keyword through requestShareFriends. Pull-to-refresh, retry and typing only
 * reload the current pager.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adapter.ActiveUserAdapter
import app.message.ShareToFriendAction
import app.message.observeLoadStates
import app.message.UserListViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshSearchBinding

@Router(scheme = "qianyan", host = "app", path = "/app/share_to_friend")
@AndroidEntryPoint
class ShareToFriendActivity : Hilt_ShareToFriendActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    lateinit var mBinding: RefreshSearchBinding

    val viewModel: UserListViewModel by viewModels()
    val friendAdapter by lazy { ActiveUserAdapter() }

    @JvmField
    var shareInfo: ShareSimpleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        shareInfo = intent.getParcelableExtra("share_simple_info")

        setTitleResId(R.string.share_to_friend)

        mBinding.searchView.apply {
            setHint(R.string.search_user)
            setOnSearchListener {
                requestShareFriends(it)
            }
            // All four listener arguments are ignored. Half a second after each change the current
            // pager reloads, and the typed text only takes effect once a search is submitted.
            textChangeListener = { _, _, _, _ ->
                lifecycleScope.launch {
                    delay(500)
                    friendAdapter.refresh()
                }
            }
        }

        friendAdapter.itemClickListener = { view, position, user -> ShareToFriendAction(this).invoke(view, position, user) }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareToFriendActivity)
            // The RecyclerView holds the concatenated adapter, while friendAdapter stays the one
            // that is refreshed and retried.
            adapter = friendAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { friendAdapter.retry() }
                ))
        }

        mBinding.refreshLayout.apply {
            setColorSchemeResources(R.color.main)
            setOnRefreshListener {
                lifecycleScope.launch {
                    friendAdapter.refresh()
                }
            }
        }

        // Loads the friend list once at start. A search requests a new pager for its keyword;
        // pulls refresh the current one.
        requestShareFriends("")
        // Plain launch keeps load-state observation running while the screen is stopped, until the
        // activity's scope ends.
        lifecycleScope.launch { observeLoadStates() }
    }
}
