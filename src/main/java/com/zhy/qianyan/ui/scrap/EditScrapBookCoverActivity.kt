/*
 * Lets the user pick a new cover for a scrap book. It previews the book from the cover, tag,
 * title, count and private extras, and lists covers in a horizontal paged list with a load-state
 * footer. Selection is wired through FocusOrCoverCallback, and loading starts with coverInitJob
 * once the lifecycle reaches CREATED. The finish menu returns selectedCover, or the cover passed
 * in, as "cover" with RESULT_OK.
 */
package com.zhy.qianyan.ui.scrap

import app.scrap4.CoverChooseAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.Intent
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.core.data.model.ScrapTag
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.ScrapBookCoverView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardListBinding
import app.intent.IntentExtras
import app.paging2.PagingLoadStateAdapter
import app.message.FocusOrCoverCallback
import app.scrap2.coverInitJob
import app.scrap2.ScrapViewModel

@AndroidEntryPoint
@Router(host = "app", scheme = "qianyan", path = "/app/edit_scrap_book_cover")
class EditScrapBookCoverActivity : Hilt_EditScrapBookCoverActivity() {
    companion object{
        const val DEFAULT_CODE = 0
    }
    lateinit var mBinding: CardListBinding
    private var cover: Cover? = null
    private var tag: ScrapTag? = null
    private var count = 0
    private var isPrivate = false
    /**
     * Stays null until something sets it; while null, the finish menu returns the cover that was
     * passed in.
     */
    var selectedCover: Cover? = null
    var isCoverChanged = false
    private var title: String = ""
    val viewModel by viewModels<ScrapViewModel>()
    /**
     * Created lazily on its first use when the RecyclerView adapter is set.
     */
    val adapter: CoverChooseAdapter by lazy { CoverChooseAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cover = intent.getParcelableExtra("cover")
        tag = intent.getParcelableExtra("tag")
        // A missing title becomes an empty string, so the preview name is cleared rather than left
        // as it was.
        title = intent.getStringExtra("title") ?: ""
        count = IntentExtras.getInt(0, "count", intent)
        // Without the extra the book counts as public and the preview hides the private image.
        isPrivate = intent.getBooleanExtra("private", false)

        val root = layoutInflater.inflate(2131492941, null, false)
        // Looks up a view of the layout, failing on the first missing id
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val recyclerView = findRequiredView<RecyclerView>(2131297749)
        val scrapBookCover = findRequiredView<ScrapBookCoverView>(2131297842)
        val titleBar = findRequiredView<CommonTitleBar>(2131298159)
        val layout = root as ConstraintLayout
        mBinding = CardListBinding(layout, recyclerView, scrapBookCover, titleBar)
        setContentView(layout)
        mBinding.titleBar.apply {
            setTitle(R.string.change_cover)
            setMenuText(R.string.finish)
            // Finishing hands the picked cover, or the one passed in, back to the book editor.
            setListeners(
                { finish() },
                menuTextListener = {
                    setResult(Activity.RESULT_OK, Intent().putExtra("cover", selectedCover ?: cover))
                    finish()
                }
            )
        }
        mBinding.scrapBookCover.apply {
            setSetupIconVisible(false)
            setPrivateImageVisible(isPrivate)
            cover?.also {
                setCover(it.img)
            }
            setName(title)
            // The activity is named explicitly because inside apply on a view, a bare tag would
            // resolve to the View's own tag.
            this@EditScrapBookCoverActivity.tag?.also {
                // Sheet info is shown only when a tag was passed; otherwise count goes unused.
                setSheetInfo(count, it.tagName)
            }
            setBigStyle(true)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The footer's retry goes straight to the paging adapter's retry.
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter { adapter.retry() })
        adapter.selectionListener = FocusOrCoverCallback(1, this)
        // Falls back to -1 when no cover was passed in.
        adapter.selectedCoverId = cover?.id ?: -1
        // launchWhenCreated runs the job once the lifecycle is at least CREATED and suspends it
        // while it is below that state.
        lifecycleScope.launchWhenCreated { coverInitJob() }
    }
}
