/*
 * Shows one scrap book: a top pager with the cover and the current sheet's pages, the book's
 * comments, and a two-column paged grid of its sheets. onCreate binds the views, then either shows
 * a Scrap passed in the intent at once or loads by sheetId and calls showDetail when the view
 * model reports the book. showDetail builds the adapters, grid and paging stream, so the lateinit
 * adapters exist only after it runs. Comment dialog results arrive in onResult and become
 * doComment calls, and every finish returns RESULT_OK with resultIntent.
 */
package com.zhy.qianyan.ui.scrap

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.article.collection.ArgumentProvider
import app.comment.CommentInputFragment
import app.comment.CommentViewModel
import app.diary.adapter.CommentAdapter
import app.diary.adapter.LoadStateHeaderAdapter
import app.flags.ReminderToasts
import app.message.ActivityEventHandler2
import app.message.HeaderUserCallback
import app.message.IntentExtraSupplier
import app.paging.ScrapPagingSource
import app.paging2.IndexCallback
import app.paging2.LoadStateFooterAdapter
import app.paging2.PagingDataWrapper2
import app.scrap2.SameSheetComparator
import app.scrap2.HeaderActionCallback
import app.scrap2.ScrapDetailMenuHandler
import app.scrap2.ScrapDetailViewModel
import app.scrap2.SheetIdMatcher
import app.scrap4.ScrapAdapter
import app.scrap4.ScrapBookDetailAdapter
import app.signing.RequestSigner
import app.ui.binding.ChatGroupCallback
import app.ui.sheet2.ActivityResultListener
import app.toast.ToastUtils
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import com.zhy.qianyan.view.DetailBottomView
import com.zhy.qianyan.view.DetailHeaderView
import com.zhy.qianyan.view.HintView
import com.zhy.qianyan.view.LikeView
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/scrap")
class ScrapDetailActivity : Hilt_ScrapDetailActivity(), IndexCallback, ActivityResultListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Holds the root layout and five child views; it is assigned only once all five are found in
     * onCreate.
     */
    lateinit var mBinding: ChatGroupCallback

    /** 传入手帐的用户 ID */
    @get:JvmName("userId")
    var userId = 0

    /**
     * Both are created in showDetail, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDiaryDetailTopAdapter: ScrapBookDetailAdapter
    lateinit var mScrapAdapter: ScrapAdapter

    var sheetListResponse: ScrapSheetListResponse? = null
    val scrapViewModel: ScrapDetailViewModel by viewModels()
    private val commentViewModel: CommentViewModel by viewModels()

    /** 传给 setResult 的 Intent */
    @JvmField
    val resultIntent = Intent()
    /** 直接传入的手帐（从列表跳转），或只传入 id 时在手帐本里找到的那一篇 */
    var scrapArg: Scrap? = null
    /** sheetId：未直接传入手帐时使用 */
    @Suppress("UNCHECKED_CAST")
    val sheetId: Int by lazy(ArgumentProvider(1, this) as () -> Int)
    /** sheet_id：只传入 id 时要打开的那一篇（0：手帐本封面） */
    @Suppress("UNCHECKED_CAST")
    private val openSheetId: Int by lazy(IntentExtraSupplier(1, this) as () -> Int)

    lateinit var mCommentAdapter: CommentAdapter

    /**
     * Only the comment input's result code 1 is handled. Any other result is ignored.
     */
    override fun onResult(resultCode: Int, data: Intent?) {
        // A missing Intent ends here before the code is checked, so even result code 1 without
        // data changes nothing.
        data ?: return
        if (resultCode == 1) {
            val isSend = data.getBooleanExtra("is_send", false)
            val content = data.getStringExtra("input_content")
            val imagePath = data.getStringExtra("input_image_path")

            // Only a send with text posts: blank text such as three spaces shows a toast, and a
            // null text falls to the else branch.
            if (isSend && content != null) {
                if (content.isBlank()) {
                    ReminderToasts.showShortToast(R.string.qianyan_empty_comment)
                } else {
                    // The recipient is the replyTo user if set, else the author of the comment
                    // being replied to, else commentViewModel.userId, which showDetail sets to the
                    // book's author.
                    val replyTo = commentViewModel.replyTo
                    val toUserId = replyTo?.userId
                        ?: commentViewModel.replyComment.value?.userId
                        ?: commentViewModel.userId
                    commentViewModel.doComment(
                        commentViewModel.diaryId,
                        toUserId,
                        commentViewModel.currentPage,
                        content,
                        imagePath,
                        commentViewModel.replyComment.value,
                        replyTo
                    )
                    // The else branch below parks unsent text and image path in these two fields,
                    // so a successful send clears them.
                    commentViewModel.toastMessage.value = null
                    commentViewModel.errorMessage.value = null
                }
            } else {
                commentViewModel.toastMessage.value = content
                commentViewModel.errorMessage.value = imagePath
                // Empty or blank leftover text also drops the reply target, so a later send falls
                // back to commentViewModel.userId as recipient.
                if (content.isNullOrBlank()) {
                    commentViewModel.replyComment.value = null
                    commentViewModel.replyTo = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; the root must be a ConstraintLayout, since it is cast to one
        // below.
        val rootView = layoutInflater.inflate(R.layout.qianyan_activity_scrap_detail, null, false)
        // missingId moves to each id just before that view is looked up, so the exception below
        // names the first view not found; with header_view absent it names header_view.
        var missingId = R.id.bottom_view
        val bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view) as DetailBottomView?
        if (bottomView != null) {
            missingId = R.id.header_view
            val headerView = ViewBindings.findChildViewById(rootView, R.id.header_view) as DetailHeaderView?
            if (headerView != null) {
                missingId = R.id.hint_view
                val hintView = ViewBindings.findChildViewById(rootView, R.id.hint_view) as HintView?
                if (hintView != null) {
                    missingId = R.id.like_view
                    val likeView = ViewBindings.findChildViewById(rootView, R.id.like_view) as LikeView?
                    if (likeView != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view) as RecyclerView?
                        if (recyclerView != null) {
                            val layout = rootView as ConstraintLayout
                            mBinding = ChatGroupCallback(layout, bottomView, headerView, hintView, likeView, recyclerView)
                            setContentView(layout)


                            // ── 处理传入参数 ──────────────────────────────────────────────
                            scrapArg = intent.getParcelableExtra("scrap")
                            val scrap = scrapArg
                            // There are two entry routes. A passed Scrap is shown at once.
                            // Otherwise the book is loaded by sheetId, and the loaded book drives
                            // the display.
                            if (scrap != null) {
                                // 方式1：直接传入手帐（从列表页跳转）
                                userId = scrap.userId
                                // A passed Scrap supplies both the book and the sheet to open, and
                                // no sheet list load is started here.
                                showDetail(scrap.book, scrap.sheetId)
                            } else {
                                // 方式2：传入 sheetId
                                if (sheetId == 0) {
                                    // A sheetId of 0 closes the page before any observer is
                                    // attached; finish still returns RESULT_OK with an empty
                                    // resultIntent.
                                    ToastUtils.showToast(this, "手帐不存在")
                                    finish()
                                    return
                                }
                                // 异步加载详情后展示
                                lifecycleScope.launchWhenCreated {
                                    scrapViewModel.loadScrapSheetList(sheetId)
                                }
                                // The loaded book is shown; a failure offers a retry on the hint.
                                scrapViewModel.uiState.observe(this) { state ->
                                    state.getScrapBookSuccess?.getContentIfNotHandled()?.book?.let {
                                        // The user id comes from the loaded book, and the page
                                        // opens at openSheetId rather than at the sheetId used for
                                        // loading.
                                        userId = it.userId
                                        showDetail(it, openSheetId)
                                    }
                                    // Each error shows the hint and sets a fresh click listener,
                                    // replacing the previous one, that repeats the same load.
                                    if (state.getScrapBookError?.getContentIfNotHandled() != null) {
                                        mBinding.hintView.visibility = View.VISIBLE
                                        mBinding.hintView.setOnClickListener {
                                            lifecycleScope.launchWhenCreated { scrapViewModel.loadScrapSheetList(sheetId) }
                                        }
                                    }
                                }
                            }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Opens the comment input dialog for one object; type 4 is the same value showDetail stores as
     * currentPage and passes to CommentAdapter.
     */
    fun showCommentDialog(scrapBook: ScrapBook, objId: Int, ownerId: Int, total: Int) {
        val bundle = Bundle()
        bundle.putInt("obj_id", objId)
        bundle.putInt("owner_id", ownerId)
        bundle.putInt("type", 4)
        bundle.putInt("total", total)
        bundle.putBoolean("show_input", true)
        val dialog = CommentInputFragment()
        dialog.arguments = bundle
        // Needs mCommentAdapter, so this may only be called after showDetail has run.
        dialog.onReplyCallback = { _, _ -> mCommentAdapter.notifyDataSetChanged() }
        // Picking an image puts the scrap book into resultIntent, which finish hands back to the
        // caller.
        dialog.onImageSelected = { _, _, _ -> resultIntent.putExtra("scrap_book", scrapBook) }
        dialog.showNow(supportFragmentManager, "CommentDialogFragment")
    }

    /**
     * The sheetId parameter shadows the property, so each sheetId inside means the argument: the
     * scrap's own sheet id on the first route, openSheetId on the second.
     */
    fun showDetail(scrapBook: ScrapBook, sheetId: Int) {
        commentViewModel.diaryId = scrapBook.bookId
        commentViewModel.userId = scrapBook.userId
        // 评论类型：手帐
        commentViewModel.currentPage = 4

        val authorUser = scrapBook.user
        // 权限判断：当前用户是否为作者
        val isOwner = (RequestSigner.currentAccount?.userId == authorUser.userId)
        // 绑定作者信息区
        @Suppress("UNCHECKED_CAST")
        mBinding.headerView.bind(
            authorUser,
            isOwner,
            true,
            false,
            HeaderUserCallback(1, this),
            HeaderActionCallback(scrapBook, this) as (Int) -> Unit
        )
        // A sheet moved to the recycle bin closes its page.
        scrapViewModel.uiState.observe(this) { state -> state.deleteScrapSheetSuccess?.getContentIfNotHandled()?.let { finish() } }
        mDiaryDetailTopAdapter = ScrapBookDetailAdapter()
        // The top pager shows the book's cover page, then the pages of the sheet it was opened on.
        mDiaryDetailTopAdapter.scrapBook = scrapBook
        mDiaryDetailTopAdapter.pageListener = ActivityEventHandler2(this, 2)
        // On the first route scrapArg is set and the pager fills at once; on the second it is
        // still null, so only the cover shows until the pages listener below finds the sheet.
        showSheet(scrapArg)
        // 创建评论 Adapter
        mCommentAdapter = CommentAdapter(
            this,
            scrapBook.userId,
            commentViewModel,
            4,
            scrapBook.comment?.totalNum ?: 0
        ) { count -> mBinding.bottomView.bindCount(count) }

        mScrapAdapter = ScrapAdapter(this, scrapViewModel, 4)

        val isMyScrap =
            RequestSigner.currentAccount?.toUser()?.userId == scrapBook.user.userId
        val headerAdapter = LoadStateHeaderAdapter(isMyScrap, false)
        val footerAdapter = LoadStateFooterAdapter(onRetry = { mScrapAdapter.retry() })
        // The order fixes positions: top pager items first, then comments, then the sheets'
        // load-state header, sheets and footer.
        val concatAdapter = ConcatAdapter(
            mDiaryDetailTopAdapter,
            mCommentAdapter,
            mScrapAdapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter)
        )

        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 手帐区域占半屏（span=1），其余区域占满宽度（span=2）
                    return if (position >= mCommentAdapter.comments.size + 4 && position < mScrapAdapter.itemCount + mCommentAdapter.comments.size + 4) {
                        // Sheets take one of two columns inside [comments + 4, comments + 4 +
                        // sheet count); with 3 comments and 6 sheets, positions 7 to 12 are half
                        // width and all others full.
                        1
                    } else {
                        2
                    }
                }
            }
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.recyclerView.adapter = concatAdapter
        lifecycleScope.launchWhenCreated {
            // 创建手帐分页数据源
            val viewModel = scrapViewModel
            // PagingConfig(10, 10) asks for pages of 10 with a prefetch distance of 10; each
            // invalidation gets a new ScrapPagingSource for this book.
            val pager = Pager(PagingConfig(10, 10), null) { ScrapPagingSource(viewModel.scrapRepository, scrapBook.bookId) }
            // cachedIn ties the loaded pages to the view model's scope, so they survive activity
            // recreation while the view model lives.
            val scrapPagingData = pager.flow.cachedIn(viewModel.viewModelScope).asLiveData()
            @Suppress("UNCHECKED_CAST")
            viewModel.scrapSheets = PagingDataWrapper2(scrapPagingData, SameSheetComparator() as (Scrap?, Scrap) -> Boolean, SheetIdMatcher() as (Int, Scrap) -> Boolean)
            scrapPagingData.observe(this@ScrapDetailActivity) { mScrapAdapter.submitData(lifecycle, it) }
        }
        // Opened by ids only, the top shows the sheet once the book's sheets hold it.
        if (scrapArg == null && sheetId != 0) {
            // Runs after every page update and searches only the sheets loaded so far, so a sheet
            // on the third page of 10 is found once that page arrives.
            mScrapAdapter.addOnPagesUpdatedListener {
                if (scrapArg == null) mScrapAdapter.snapshot().items.firstOrNull { it.sheetId == sheetId }?.let(::showSheet)
            }
        }

        // The bottom bar's codes: share 0, comment 1, like 2, gift 3.
        @Suppress("UNCHECKED_CAST")
        mBinding.bottomView.bindScrapBook(scrapBook, ScrapDetailMenuHandler(this, scrapBook, sheetId) as (Int) -> Unit)
        // Each successful post is added under its parent's commentId, or at the top level when
        // there is no parent.
        commentViewModel.uiState.observe(this) { state ->
            state.doCommentSuccess?.getContentIfNotHandled()?.let { (comment, parent) ->
                mCommentAdapter.addComment(comment, parent?.commentId)
            }
        }
    }

    /**
     * The top pager shows the book's cover page, then the pages of the sheet; it opens on the sheet's
     * first page, and the cover says which sheet of the book it is.
     */
    private fun showSheet(scrap: Scrap?) {
        // Storing the scrap here is what stops the pages listener in showDetail from searching
        // again.
        scrapArg = scrap
        // A null scrap or one with no shortcuts gives an empty list; items are numbered from 0.
        mDiaryDetailTopAdapter.images = ArrayList(scrap?.shortcuts.orEmpty().mapIndexed { index, image -> ScrapBookDetailAdapter.ImageItem(index, image) })
        // Opens on 1, the sheet's first page after the cover, or on 0, the cover, when there are
        // no images; 5 shortcuts give 1.
        mDiaryDetailTopAdapter.currentPage = mDiaryDetailTopAdapter.images!!.size.coerceAtMost(1)
        mDiaryDetailTopAdapter.scrapIndex = scrap?.sheetSort ?: 0
        mDiaryDetailTopAdapter.notifyDataSetChanged()
    }

    /**
     * Every exit, including the sheetId 0 exit and the close after a sheet deletion, reports
     * RESULT_OK with resultIntent.
     */
    override fun finish() {
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onPositionChanged(position: Int) {
        mBinding.likeView.playLikeAnimation(position)
    }
}
