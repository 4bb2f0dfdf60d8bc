/*
 * Lists scrap templates in a paged two-column grid with pull-to-refresh and a load-state footer.
 * It needs a ScrapBook extra and keeps it, with an optional title, to pass to the scrap editor
 * opened when a template is tapped. When that editor returns OK, this screen sets OK and finishes,
 * so the result goes back to whoever started it.
 */
package com.zhy.qianyan.ui.scrap

import app.scrap4.ScrapTemplateAdapter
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
import app.ui.binding.RefreshListBinding
import kotlinx.coroutines.flow.collectLatest
import app.paging2.LoadStateFooterAdapter
import com.didi.drouter.router.RouterCallback
import app.flags.GridSpanSizeLookup
import app.flags.ReminderToasts
import app.scrap2.ScrapViewModel

@Router(scheme = "qianyan", host = "app", path = "/app/scrap_template")
class ScrapTemplateActivity : Hilt_ScrapTemplateActivity() {
    private lateinit var mBinding: RefreshListBinding
    private val scrapViewModel by viewModels<ScrapViewModel>()
    /**
     * Assigned in onCreate before any click handler is installed; it stays null only on the path
     * that finishes the screen.
     */
    private var scrapBook: ScrapBook? = null
    private var title = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val adapter by lazy {
        ScrapTemplateAdapter()
    }

    /**
     * Only OK is forwarded; any other result leaves this screen open so another template can be
     * picked.
     */
    private val resultListener = object : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        @Suppress("DEPRECATION")
        val scrapBook = intent.getParcelableExtra<Parcelable>("scrap_book") as? ScrapBook
        if (scrapBook == null) {
            ReminderToasts.showShortToast(R.string.data_error)
            finish()
            return
        }
        this.scrapBook = scrapBook
        this.title = intent.getStringExtra("title") ?: ""
        with(mBinding) {
            titleBar.setTitle(R.string.mailbox_templates)
            titleBar.setListeners({
                finish()
            })
            refreshLayout.setColorSchemeResources(R.color.highlight)
            refreshLayout.setOnRefreshListener {
                adapter.refresh()
            }

            adapter.itemCount
            val gridLayoutManager = GridLayoutManager(this@ScrapTemplateActivity, 2)
            // True only for positions past the template items, that is, the load-state footer
            // added by withLoadStateFooter.
            gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(2) { position ->
                position >= adapter.itemCount
            }
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter {
                adapter.retry()
            })
            // Every load-state change, whether loading, done or failed, clears the spinner.
            adapter.addLoadStateListener {
                refreshLayout.isRefreshing = false
            }
            // Opens the editor with the same book and title this screen received, and the template chosen;
            // its OK closes this screen with OK too.
            adapter.onItemClick = {
                DRouter.build("qianyan://app/app/edit_scrap")
                    .putExtra("scrap_book", this@ScrapTemplateActivity.scrapBook)
                    .putExtra("title", this@ScrapTemplateActivity.title)
                    .putExtra("model_id", it.template?.id ?: 0).putExtra("model_zip", it.template?.zip)
                    .start(this@ScrapTemplateActivity, resultListener)
            }
            // launchWhenStarted suspends the collection while the screen is stopped and resumes it
            // on return.
            lifecycleScope.launchWhenStarted {
                scrapViewModel.templates().collectLatest {
                    adapter.submitData(it)
                }
            }
        }
    }
}
