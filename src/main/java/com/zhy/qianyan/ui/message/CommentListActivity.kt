/*
 * Shows a paged list of comments with pull-to-refresh, a retry footer and an empty hint, and
 * returns RESULT_OK when the user leaves. onCreate checks each required child view, wraps them in
 * a ScrollHeaderBinding and reads the title bar, refresh layout and list back out of it by
 * casting. Refresh is handed to CommentListRefreshListener. One coroutine mirrors the adapter's
 * load state onto the spinner and the hint, and another runs CommentListCollector once the screen
 * is resumed.
 */
package com.zhy.qianyan.ui.message

import adapter.CommentListAdapter
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.diary.ArgumentSupplier
import app.message.CommentListCollector
import app.message.CommentListRefreshListener
import app.message.MessageViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.ScrollHeaderBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.HintView
import kotlinx.coroutines.flow.collectLatest

@Router(scheme = "qianyan", host = "app", path = "/app/comment_list")
class CommentListActivity : Hilt_CommentListActivity() {

    private lateinit var mBinding: ScrollHeaderBinding
    val viewModel by viewModels<MessageViewModel>()
    val commentAdapter by lazy(LazyThreadSafetyMode.NONE) { CommentListAdapter() }
    /** The ids of the diaries whose @-mentions to list ("diaryIds"); without them, the comment messages. */
    @Suppress("UNCHECKED_CAST")
    val typeList by lazy(LazyThreadSafetyMode.NONE) { ArgumentSupplier(1, this).invoke() as List<Int>? }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_comment_list, null, false)
        // A helper for the lookups below: a required child missing from the inflated layout aborts
        // onCreate with its resource name, instead of crashing later on null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val hintView = ViewBindings.findChildViewById<HintView>(view, R.id.hint_view)
            ?: missingView(R.id.hint_view)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(R.id.recycler_view)
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            ?: missingView(R.id.refresh_layout)
        val titleBarView = ViewBindings.findChildViewById<CommonTitleBar>(view, R.id.title_bar)
            ?: missingView(R.id.title_bar)
        val root = view as ConstraintLayout
        // The casts below need this binding to expose the title bar as imageView, the refresh
        // layout as headerView and the list as actionView; otherwise they throw
        // ClassCastException.
        mBinding = ScrollHeaderBinding(root, hintView, recyclerView, refreshLayout, titleBarView)
        setContentView(root)
        val titleBar = mBinding.imageView as CommonTitleBar
        titleBar.setTitle(R.string.comment_title)
        titleBar.setListeners(backListener = {
            setResult(Activity.RESULT_OK)
            finish()
        })
        (mBinding.headerView as SwipeRefreshLayout).apply {
            setColorSchemeResources(R.color.color_primary)
            setOnRefreshListener(CommentListRefreshListener(this@CommentListActivity))
        }

        (mBinding.actionView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CommentListActivity)
            // Wrapping the adapter adds a load-state footer after the items, and its retry button
            // re-runs the failed page load on the same adapter.
            adapter = commentAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(onRetry = { commentAdapter.retry() })
            )
        }

        lifecycleScope.launchWhenCreated {
            commentAdapter.loadStateFlow.collectLatest {
                (mBinding.headerView as SwipeRefreshLayout).isRefreshing = it.refresh is LoadState.Loading
                // Example: a refresh in Loading shows the spinner and hides the hint; NotLoading
                // with zero items hides the spinner and shows the hint; Error hides both.
                mBinding.hintView.isVisible = it.refresh is LoadState.NotLoading && commentAdapter.itemCount <= 0
            }
        }

        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends this work while the activity is paused, so the collector
            // only makes progress while the screen is in the foreground.
            CommentListCollector.run(this@CommentListActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
            finish()
            // Returning true consumes the back key, so the default back handling does not also run
            // after the result is set; other keys fall through to the superclass.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
