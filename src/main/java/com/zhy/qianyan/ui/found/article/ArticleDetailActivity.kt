/*
 * Shows an article collection as a vertically paged list, one page snapped into place at a time,
 * with a page counter, a tip icon, a favourite menu and loading or error hints. onCreate builds
 * the binding by hand, then wires the title bar, the scroll listener, click handlers, the paging
 * load-state collector and the view-model observers, and only then starts the detail request. The
 * fields totalCount, currentPageId, hasNextPage and articleDetail are filled by other code in the
 * package and read here when pages settle or the menu opens. Every exit returns RESULT_OK with
 * resultIntent.
 */
package com.zhy.qianyan.ui.found.article

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse
import com.zhy.qianyan.view.AvatarView
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.LikeView
import app.article.adapter.PageTemplateAdapter
import app.article.collection.ActivityActionFunction
import app.article.collection.ActivityObjectFactory
import app.article.collection.ArticleActionClickListener
import app.article.collection.articleDetailRequestCoroutine
import app.article.collection.MineArticleCollectionViewModel
import app.article.collection.MultiActionHandler
import app.article.collection.MultiEventHandler
import app.diary.ActionClickListener3
import app.diary.ActionClickListener4
import app.diary.ValueSupplier
import app.flags.FlagStore
import app.flags.ReminderToasts
import app.flags.saveFavoriteArticleTip
import app.signing.RequestSigner
import app.navigation.RouteNavigator
import app.ui.sheet.FavoriteSheet
import app.article.collection.FavoriteToggleAction
import app.ui.binding.ArticleDetailBinding
import com.zhy.qianyan.utils.StringUtil
import converters.date.LoadException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.PagerSnapHelper

@SuppressLint("SetTextI18n")
@Router(scheme = "qianyan", host = "app", path = "/app/article")
@AndroidEntryPoint
class ArticleDetailActivity : Hilt_ArticleDetailActivity() {

    /**
     * Assigned in onCreate before anything touches the views; the lazy animator depends on it.
     */
    lateinit var mBinding: ArticleDetailBinding

    val viewModel: MineArticleCollectionViewModel by viewModels()

    @Inject
    lateinit var flagUtils: FlagStore

    /**
     * Holds whether the previous refresh state was Loading, so the collector can spot the Loading
     * to NotLoading step.
     */
    var loading: Boolean = false

    /**
     * Built on first use; the cast throws ClassCastException if the factory returns any other
     * type.
     */
    val adapter: PageTemplateAdapter by lazy { ActivityObjectFactory(0).invoke() as PageTemplateAdapter }

    /**
     * Denominator of the page counter, so position 3 with totalCount 10 reads "3/10".
     */
    var totalCount: Int = 0

    /**
     * Compared with userId before showing the tip, and passed to the personal home route when the
     * avatar is tapped.
     */
    var currentPageId: Int = 0

    /**
     * Decides whether the tip icon shows once a page other than the first settles.
     */
    var hasNextPage: Boolean = false

    /**
     * Stays null until the detail arrives, and while null the menu icon does nothing.
     */
    @JvmField
    var articleDetail: ArticleCollectionDetailResponse? = null

    var articleState: Int = 0

    @get:JvmName("userId")
    val userId: Int = RequestSigner.currentAccount?.userId ?: 0

    val animator: ObjectAnimator by lazy {
        // Moves the tip icon up 12 px and back over 1000 ms, repeating until cancelled.
        ObjectAnimator.ofFloat(mBinding.tipIcon, "translationY", 0f, -12f, 0f).setDuration(1000L).apply { repeatCount = ObjectAnimator.INFINITE }
    }

    @JvmField
    val resultIntent: Intent = Intent()

    /**
     * Read from the "coll_id" extra on first access, and 0 when the extra is absent.
     */
    val requestCode: Int by lazy { intent.getIntExtra("coll_id", 0) }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun finish() {
        // Set just before finishing, so callers get RESULT_OK with whatever extras were put on
        // resultIntent.
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancels the endlessly repeating animator on destroy, because an INFINITE animator keeps
        // running until cancel is called.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                animator.cancel()
            }
        })
        // Inflated with no parent, then handed to setContentView as the root.
        val view = layoutInflater.inflate(2131492901, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup searches the inflated tree, and a missing id ends in missingView, which
        // throws with the resource name.
        val avatar = ViewBindings.findChildViewById(view, 2131296450) as AvatarView? ?: missingView(2131296450)
        val actionIcon = ViewBindings.findChildViewById(view, 2131296709) as ImageView? ?: missingView(2131296709)
        val countText = ViewBindings.findChildViewById(view, 2131296712) as TextView? ?: missingView(2131296712)
        val tipIcon = ViewBindings.findChildViewById(view, 2131296928) as ImageView? ?: missingView(2131296928)
        val optionIcon = ViewBindings.findChildViewById(view, 2131296995) as ImageView? ?: missingView(2131296995)
        val labelText = ViewBindings.findChildViewById(view, 2131297004) as TextView? ?: missingView(2131297004)
        val hintView = ViewBindings.findChildViewById(view, 2131297067) as HintView? ?: missingView(2131297067)
        val backButton = ViewBindings.findChildViewById(view, 2131297255) as ImageView? ?: missingView(2131297255)
        val infoText = ViewBindings.findChildViewById(view, 2131297259) as TextView? ?: missingView(2131297259)
        val likeView = ViewBindings.findChildViewById(view, 2131297260) as LikeView? ?: missingView(2131297260)
        val pageGroup = ViewBindings.findChildViewById(view, 2131297356) as Group? ?: missingView(2131297356)
        val firstPageIcon = ViewBindings.findChildViewById(view, 2131297465) as ImageView? ?: missingView(2131297465)
        val pageText = ViewBindings.findChildViewById(view, 2131297550) as TextView? ?: missingView(2131297550)
        val progressBar = ViewBindings.findChildViewById(view, 2131297657) as ProgressBar? ?: missingView(2131297657)
        val recyclerView = ViewBindings.findChildViewById(view, 2131297749) as RecyclerView? ?: missingView(2131297749)
        val titleBar = ViewBindings.findChildViewById(view, 2131298159) as CommonTitleBar? ?: missingView(2131298159)

        // The root is cast to ConstraintLayout, since the binding keeps it as its root.
        val layout = view as ConstraintLayout
        mBinding = ArticleDetailBinding(
            layout, avatar, actionIcon, countText, tipIcon, optionIcon, labelText, hintView, backButton,
            infoText, likeView, pageGroup, firstPageIcon, pageText, progressBar, recyclerView, titleBar
        )
        setContentView(layout)

        val activityFunction: ActivityActionFunction = ActivityActionFunction(0, this)
        /** Observes the detail data LiveData, triggers the [ActivityActionFunction] when changes occur */
        viewModel.likeLiveData.observe(this) { activityFunction(it) }

        mBinding.titleBar.apply {
            setSetupIcon(2131231603)
            setMenuIcon(com.zhy.qianyan.R.drawable.ic_article_detail_report)
            setListeners(
                backListener = { MultiActionHandler(0, this@ArticleDetailActivity).invoke(it) },
                menuIconListener = { ValueSupplier(1, this@ArticleDetailActivity).invoke() },
                setupListener = { MultiEventHandler(0, this@ArticleDetailActivity).invoke(it) }
            )
        }

        val linearLayoutManager = LinearLayoutManager(this)

        mBinding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@ArticleDetailActivity.adapter
        }

        // Snapping makes one item settle after a fling, which is what findSnapView reports once
        // scrolling goes idle.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.recyclerView)

        // Add a scroll listener to handle the currently selected item
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs only at rest, so the counter is not rewritten during a drag or a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(linearLayoutManager)?.let { snapView ->
                        val position = linearLayoutManager.getPosition(snapView)

                        // Update UI based on the position of the selected item
                        mBinding.firstPageIcon.isVisible = position == DEFAULT_INDEX
                        mBinding.pageGroup.isVisible = position != DEFAULT_INDEX
                        mBinding.pageText.text = "$position/$totalCount"
                        // The tip is shown only off the first page and only when currentPageId
                        // differs from the signed-in account id.
                        if (position != DEFAULT_INDEX && userId != currentPageId) {
                            mBinding.tipIcon.isVisible = hasNextPage
                            lifecycleScope.launchWhenCreated {
                                // Saving the flag is moved to the IO dispatcher, and it runs again
                                // on every qualifying settle.
                                withContext(Dispatchers.IO) { flagUtils.saveFavoriteArticleTip() }
                            }
                        }
                    }
                }
            }
        })

        // Started after mBinding exists, because creating the lazy animator reads
        // mBinding.tipIcon.
        animator.start()

        mBinding.avatar.setOnClickListener { RouteNavigator.openPersonalHomeOf(RouteNavigator, currentPageId) }

        mBinding.backButton.setOnClickListener(ActionClickListener3(2, this@ArticleDetailActivity))

        mBinding.actionIcon.setOnClickListener(ArticleActionClickListener(this@ArticleDetailActivity, 0))

        // The menu's sheet keeps the collection among the viewer's favourites, or takes it off.
        mBinding.optionIcon.setOnClickListener {
            val detail = articleDetail ?: return@setOnClickListener
            FavoriteSheet().apply {
                // Passes the current favourite mark, which the state observer sets to 1 or 0.
                arguments = Bundle().apply { putInt("is_favorite", detail.myFavorite) }
                onPrimaryAction = FavoriteToggleAction(detail, this@ArticleDetailActivity) as () -> Unit
            }.show(supportFragmentManager, "FavoriteSheet")
        }

        /** Handle the loading state of the adapter's [CombinedLoadStates] */
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates: CombinedLoadStates ->
                val isNotLoading: Boolean = loadStates.refresh is LoadState.NotLoading
                val isLoadingError: Boolean = loadStates.refresh is LoadState.Error

                // When the last state was Loading and this one is NotLoading, a refresh has just
                // finished, so the list jumps back to the first page.
                if (loading && isNotLoading) mBinding.recyclerView.scrollToPosition(DEFAULT_INDEX)

                // Updated after the check above, so that check sees the previous emission's value.
                loading = loadStates.refresh is LoadState.Loading

                val isLoading = loading

                when {
                    isLoadingError -> {
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.progressBar.visibility = View.GONE
                        // A LoadException shows a fixed hint, while any other error shows the hint
                        // with a click listener.
                        if ((loadStates.refresh as LoadState.Error).error is LoadException)
                            mBinding.hintView.show(
                                2131952178,
                                2131231415,
                                null,
                                null
                            )
                        else
                            mBinding.hintView.showWithListener(ActionClickListener4(1, this@ArticleDetailActivity))
                    }

                    isNotLoading -> {
                        mBinding.hintView.visibility = View.GONE
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.progressBar.visibility = View.GONE
                    }

                    isLoading -> {
                        mBinding.hintView.visibility = View.GONE
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        viewModel.stateLiveData.observe(this) { state ->
            // A favorite request that fails shows the server's message; one that succeeds flips the
            // mark the menu's sheet shows.
            (state.favoriteArticleError ?: state.deleteFavoriteArticleError)?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it) }
            // Keeping myFavorite current means the next sheet opens with the right mark.
            state.favoriteArticleSuccess?.getContentIfNotHandled()?.let { articleDetail?.myFavorite = 1 }
            state.deleteFavoriteArticleSuccess?.getContentIfNotHandled()?.let { articleDetail?.myFavorite = 0 }
        }

        // Started last, after every observer and collector above is in place.
        lifecycleScope.launchWhenCreated { articleDetailRequestCoroutine() }
    }

    fun setCountText(count: Int) {
        // Formats the count through StringUtil.getNumFormat rather than showing the raw number.
        mBinding.countText.text = StringUtil.getNumFormat(count)
    }
}
