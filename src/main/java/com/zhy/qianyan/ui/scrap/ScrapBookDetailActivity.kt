/*
 * Shows one scrap book: a header with its name and counts, a paged two-column grid of its scraps
 * with a load-state footer, and pull-to-refresh. The book comes in as a parcelable extra, and
 * loadBook asks the detail view model to fetch it again. A fetch success replaces mBook, redraws
 * the header and refreshes the grid. An OK from the book editor, or a save success reported by
 * ScrapViewModel, starts that same reload.
 */
package com.zhy.qianyan.ui.scrap

import app.scrap4.ScrapAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapBook
import databinding.ScrapBookBinding
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import com.didi.drouter.router.RouterCallback
import app.flags.GridSpanSizeLookup
import app.flags.ReminderToasts
import app.scrap2.ScrapDetailViewModel
import app.scrap2.ScrapViewModel

@Router(scheme = "qianyan", host = "app", path = "/app/scrap_book_home")
class ScrapBookDetailActivity : Hilt_ScrapBookDetailActivity() {
    companion object {
        const val requestCode = 0
    }

    private lateinit var mBinding: ScrapBookBinding
    lateinit var mBook: ScrapBook
    private val scrapViewModel by viewModels<ScrapViewModel>()
    private val bookViewModel by viewModels<ScrapDetailViewModel>()

    val adapter by lazy {
        ScrapAdapter(this)
    }

    /**
     * An OK from the book-editing screen is passed on to this screen's caller and reloads both the
     * book and its grid; other results are ignored.
     */
    @JvmField
    val resultCallback = object : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                loadBook()
                adapter.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ScrapBookBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        @Suppress("DEPRECATION")
        val book = intent.getParcelableExtra<Parcelable>("scrap_book") as? ScrapBook
        if (book == null) {
            ReminderToasts.showShortToast(R.string.data_error)
            finish()
            return
        }
        this.mBook = book
        with(mBinding) {
            swipeRefreshLayout.setColorSchemeResources(R.color.highlight)
            swipeRefreshLayout.setOnRefreshListener {
                adapter.refresh()
            }
            titleBar.setMenuIcon(R.drawable.ic_ellipsis)
            // The first lambda closes the screen; the second opens the book editor with the
            // current mBook and reports back through resultCallback.
            titleBar.setListeners({
                finish()
            }, {
                DRouter.build("qianyan://app/app/edit_scrap_book").putExtra("scrap_book", mBook)
                    .start(this@ScrapBookDetailActivity, resultCallback)
            })
            updateBookInfo()

            button.setOnClickListener {
                startActivity(
                    Intent(this@ScrapBookDetailActivity, ScrapTemplateActivity::class.java)
                        .putExtra("scrap_book", mBook)
                )
            }
            val gridLayoutManager = GridLayoutManager(this@ScrapBookDetailActivity, 2)
            // True only for positions at or past the scrap count, which belong to the load-state
            // footer added by withLoadStateFooter; with 5 scraps, position 5 is the footer.
            gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(2) { position ->
                position >= adapter.itemCount
            }
            recyclerView.layoutManager = gridLayoutManager
            // The RecyclerView holds this wrapper, not the paging adapter itself, so the footer
            // can show loading and errors and its retry reruns the failed page load.
            val footerAdapter = adapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = {
                adapter.retry()
            }))
            recyclerView.adapter = footerAdapter
            // collectLatest cancels a pending submitData when the scraps flow emits a new
            // PagingData.
            lifecycleScope.launchWhenCreated {
                bookViewModel.scraps(mBook.bookId).collectLatest {
                    adapter.submitData(it)
                }
            }
            lifecycleScope.launchWhenStarted {
                adapter.loadStateFlow.collectLatest {
                    // Any load-state change, loading ones included, clears the refresh spinner.
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            scrapViewModel.uiState.observe(this@ScrapBookDetailActivity) {
                it.saveScrapSuccess?.getContentIfNotHandled()?.let { loadBook() }
            }
            // A fetched book replaces the header and reloads its sheets.
            bookViewModel.uiState.observe(this@ScrapBookDetailActivity) {
                it.getScrapBookSuccess?.getContentIfNotHandled()?.book?.let { book ->
                    mBook = book
                    updateBookInfo()
                    adapter.refresh()
                }
            }
            loadBook()
        }

    }

    private fun updateBookInfo() {
        mBinding.titleBar.setTitle(mBook.name)
        mBinding.retryTextView.setTitle(getString(R.string.sheet_count, mBook.sheetCount))
        // The second number is the room left: limitCount 20 and paperCount 12 give 8; nothing
        // bounds it, so a paperCount above the limit shows a negative value.
        mBinding.notificationTextView.text =
            getString(R.string.scrap_book_hint, mBook.paperCount, mBook.limitCount - mBook.paperCount)
    }

    private fun loadBook() {
        // Each call launches a new coroutine that waits until the screen is started, so a reload
        // asked for from a result callback runs once the screen is visible again.
        lifecycleScope.launchWhenStarted {
            bookViewModel.loadScrapSheetList(mBook.bookId)
        }
    }
}
