/*
 * Shows one diary, taken from the launching intent or fetched by obj_id. It builds one
 * RecyclerView from a ConcatAdapter holding three sections: the diary body, its comments, and a
 * paged list of the author's other diaries. The bottom bar's codes start share, comment, like and
 * gift actions. Comment input comes back through onResult and is posted through CommentViewModel.
 * Changes such as likes, the loaded diary or an edited diary collect in resultIntent, which finish
 * hands back with RESULT_OK.
 */
package com.zhy.qianyan.ui.diary

import com.zhy.qianyan.ui.base.BaseActivity
import app.signing.RequestSigner
import app.diary.adapter.CommentAdapter
import app.diary.adapter.DiaryDetailAdapter
import app.diary.adapter.DiaryListAdapter
import app.diary.adapter.LoadStateHeaderAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import app.paging.DiaryUserPagingSource
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.core.data.model.Diary
import app.comment.CommentInputFragment
import app.comment.CommentViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.DiaryDetailBinding
import app.diary.DiaryDetailViewModel
import app.diary.DiaryMenuObserver
import app.diary.DiaryDetailResultHandler
import app.diary.getCommentList
import android.app.Activity
import com.didi.drouter.router.RouterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.sheet2.ActivityResultListener
import app.paging2.IndexCallback
import app.paging2.LoadStateFooterAdapter
import app.flags.ReminderToasts
import app.dialog2.ShareDialogFragment
import app.gift.GiftType
import app.gift.GiveGiftOrVipDialogFragment
import app.share.diaryShareInfo
import app.share.diaryWebsite

@Router(scheme = "qianyan", host = "app", path = "/app/diary")
@AndroidEntryPoint
class DiaryDetailActivity : Hilt_DiaryDetailActivity(), ActivityResultListener, IndexCallback {
    lateinit var mBinding: DiaryDetailBinding
    private lateinit var mDiaryDetailTopAdapter: DiaryDetailAdapter
    /**
     * Assigned only in showDetail. The reply observer and the comment dialog callbacks read it, so
     * they must not run before a diary is shown.
     */
    lateinit var mCommentAdapter: CommentAdapter
    lateinit var mDiaryAdapter: DiaryListAdapter

    val viewModel by viewModels<DiaryDetailViewModel>()
    private val commentViewModel by viewModels<CommentViewModel>()
    /**
     * Exposed as a plain field so other classes can add extras directly. Whatever it holds when
     * the screen closes becomes the opener's result.
     */
    @JvmField
    val resultIntent = Intent()

    private val diaryArg: Diary? by lazy { intent.getParcelableExtra("diary") }

    /**
     * A missing extra gives 0, which onCreate treats as "nothing to open".
     */
    private val objId: Int by lazy { intent.getIntExtra("obj_id", DEFAULT_ID) }

    private companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Input from the comment dialog arrives with resultCode 1; a null data Intent is ignored.
     */
    override fun onResult(resultCode: Int, data: Intent?) {
        data ?: return
        if (resultCode == 1) {
            val isSend = data.getBooleanExtra("is_send", false)
            val content = data.getStringExtra("input_content")
            val imagePath = data.getStringExtra("input_image_path")
            if (isSend && content != null) {
                if (content.isBlank()) {
                    ReminderToasts.showShortToast(2131951978)
                } else {
                    // Picks the reply target in this order: the replyTo user, then the
                    // replyComment user, then the diary author set in showDetail. With no reply
                    // selected, the comment goes to the author's id.
                    val replyId = commentViewModel.replyTo?.userId ?: (commentViewModel.replyComment.value?.userId ?: commentViewModel.userId)
                    commentViewModel.doComment(commentViewModel.diaryId, replyId, commentViewModel.commentFilter, content, imagePath, commentViewModel.replyComment.value, commentViewModel.replyTo)
                    // After a send, the stored draft is cleared so the next dialog opens empty.
                    commentViewModel.errorMessage.value = null
                    commentViewModel.toastMessage.value = null
                }
            } else {
                // keep the unsent input for the next time the dialog opens
                commentViewModel.errorMessage.value = content
                // errorMessage and toastMessage are reused here as draft storage for the unsent
                // text and image path.
                commentViewModel.toastMessage.value = imagePath
                // An empty draft also drops the reply target, so the next comment goes to the
                // diary itself.
                if (content.isNullOrBlank()) {
                    commentViewModel.replyComment.value = null
                    commentViewModel.replyTo = null
                }
            }
        }
    }

    override fun finish() {
        // Every exit returns RESULT_OK, including after a delete or a failed load, carrying
        // whatever extras were collected.
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onPositionChanged(position: Int) {
        mBinding.likeView.playLikeAnimation(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DiaryDetailBinding.bind(layoutInflater.inflate(R.layout.diary_detail, null, false))
        setContentView(mBinding.root)

        // The delete event is consumed once, so a later state emission cannot finish the screen a
        // second time.
        viewModel.uiState.observe(this) { state ->
            if (state.deleteDiarySuccess?.getContentIfNotHandled() != null) {
                finish()
            }
        }
        val diary = diaryArg
        if (diary != null) {
            showDetail(diary)
        } else {
            // With no parcel and no id there is nothing to load.
            if (objId == DEFAULT_ID) {
                ReminderToasts.showLongToast(R.string.text_tip_q_object_no_exist)
                finish()
            } else {
                lifecycleScope.launchWhenCreated { viewModel.getDiaryDetail(objId) }
                // diarySuccess is consumed here, so showDetail runs once per fetch. The observer
                // added in showDetail uses peekContent, so it still sees the same event.
                viewModel.uiState.observe(this) { state ->
                    state.diarySuccess?.getContentIfNotHandled()?.let { showDetail(it.diary) }
                    if (state.diaryError?.getContentIfNotHandled() != null) {
                        // On a load error the hint becomes visible, and tapping it repeats the
                        // same fetch.
                        mBinding.hintView.visibility = View.VISIBLE
                        mBinding.hintView.setOnClickListener {
                            lifecycleScope.launchWhenCreated { viewModel.getDiaryDetail(objId) }
                        }
                    }
                }
            }
        }
    }

    fun showDetail(diary: Diary) {
        val user = diary.user
        // Without a user, neither the header nor the comment targets can be built, so the screen
        // closes.
        if (user == null) {
            ReminderToasts.showLongToast(R.string.text_tip_q_object_no_exist)
            finish()
            return
        }

        // makes sure the view model is created
        viewModel

        // onResult reads these fields when posting a comment. The filter value 3 matches the type
        // passed to CommentAdapter and the comment dialog.
        commentViewModel.diaryId = diary.diaryId
        commentViewModel.userId = user.userId
        commentViewModel.commentFilter = 3

        // The header treats the diary as the viewer's own only when someone is logged in and the
        // ids match.
        val uid = RequestSigner.currentAccount?.userId
        mBinding.headerView.bind(
            user, uid != null && uid == user.userId, true, false,
            { finish() },
            DiaryMenuObserver(diary, user, this) as (Int) -> Unit
        )

        lifecycleScope.launchWhenCreated {
            // Both calls run in sequence on the main thread; the gift list is requested after the
            // account check.
            withContext(Dispatchers.Main) { viewModel.accountRepository?.checkUserAccount(diary.userId) }
            withContext(Dispatchers.Main) { viewModel.getDiaryGiftList(diary.diaryId) }
        }

        // peekContent leaves the event unconsumed, so a fetched diary is also passed back to the
        // opener.
        viewModel.uiState.observe(this) { state ->
            state.diarySuccess?.peekContent()?.let { resultIntent.putExtra("diary", it.diary) }
        }

        mDiaryDetailTopAdapter = DiaryDetailAdapter(diary, this, viewModel.giftList.map { it.list }, supportFragmentManager)

        diary.diaryId
        mCommentAdapter = CommentAdapter(
            this, user.userId, commentViewModel,
            3, diary.comment.totalNum
        ) {
            showCommentDialog(diary, diary.diaryId, diary.userId, diary.comment.totalNum, false)
        }.apply {
            // Every change in the comment count is shown on the bottom bar.
            onCountChanged = { count -> mBinding.bottomView.bindCount(count) }
        }

        // the diary's first comments, under its body
        viewModel.uiState.observe(this) { DiaryDetailResultHandler(this).invoke(it) }
        // Loads the first page of comments shown under the diary body.
        lifecycleScope.launchWhenCreated { getCommentList(viewModel, diary.diaryId) }

        mDiaryAdapter = DiaryListAdapter(this, viewModel, false)

        val accountUser = RequestSigner.currentAccount?.toUser()
        // diary.user is non-null at this point, so a logged-out viewer gives false.
        val isSelf = diary.user?.userId == accountUser?.userId

        val detailAdapter = mDiaryDetailTopAdapter
        val commentAd = mCommentAdapter
        val mlistAdapter = mDiaryAdapter

        // Section order on screen: diary body, comments, then the author's diaries wrapped in
        // load-state header and footer.
        val concatAdapter = ConcatAdapter(
            detailAdapter,
            commentAd,
            mlistAdapter.withLoadStateHeaderAndFooter(
                LoadStateHeaderAdapter(isSelf, true),
                LoadStateFooterAdapter(onRetry = { mDiaryAdapter.retry() })
            )
        )
        mBinding.recyclerView.setAdapter(concatAdapter)

        // pages through the author's diaries below the comments
        lifecycleScope.launchWhenCreated {
            val detailViewModel = viewModel
            // Pages hold 10 items with a prefetch distance of 10. cachedIn keeps loaded pages for
            // as long as the view model's scope lives.
            Pager(PagingConfig(10, 10), null) { DiaryUserPagingSource(detailViewModel.repository, user.userId, null) }.flow
                .cachedIn(detailViewModel.viewModelScope)
                .asLiveData()
                .observe(this@DiaryDetailActivity) { mDiaryAdapter.submitData(lifecycle, it) }
        }

        // The bar's codes, as on the scrap page: 0 share, 1 comment, 2 like, 3 gift.
        mBinding.bottomView.bindDiary(diary) { code ->
            when (code) {
                // showNow adds the dialog right away instead of queuing the transaction.
                0 -> ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("share_website", diary.diaryWebsite())
                        putParcelable("share_simple_info", diary.diaryShareInfo())
                    }
                }.showNow(supportFragmentManager, "ShareDialog")
                1 -> showCommentDialog(diary, diary.diaryId, user.userId, diary.comment.totalNum, true)
                // The callback reports a signed change. For example, with 5 likes and a change of
                // -1, myLike becomes 0 and the count becomes 4.
                2 -> viewModel.like(diary.diaryId, BaseDiaryViewModel.LikeTarget.DIARY, diary.userId) { ok, change ->
                    if (ok && change != null) {
                        diary.myLike = if (change > 0) 1 else 0
                        diary.like.num += change
                        // The updated like state goes back to the opener so its list can match.
                        resultIntent.putExtra("myLike", diary.myLike).putExtra("like", diary.like)
                        mBinding.bottomView.bindDiary(diary, null)
                    }
                }
                3 -> GiveGiftOrVipDialogFragment.newInstance(GiftType.DIARY, diary.userId, "", diary.diaryId)
                    .show(supportFragmentManager, "SendGiftDialogFragment")
            }
        }

        // A reply is inserted under its parent comment; a null parent adds it at top level.
        commentViewModel.uiState.observe(this) { state ->
            state.doCommentSuccess?.getContentIfNotHandled()?.let { (comment, parent) ->
                mCommentAdapter.addComment(comment, parent?.commentId)
            }
        }
    }

    /** The edit screen's result: an edited diary is handed back to this screen's opener. */
    class NavigationCallback(private val activity: DiaryDetailActivity) : RouterCallback.ActivityCallback() {
        /**
         * A successful edit copies the edited extras into resultIntent and closes the screen. A
         * cancelled result, or one without data, leaves the screen open.
         */
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                activity.resultIntent.putExtras(data)
                activity.finish()
            }
        }
    }

    /**
     * The hideKeyboard argument is stored as "show_input". The bottom bar passes true and the
     * comment adapter's callback passes false.
     */
    fun showCommentDialog(diary: Diary, diaryId: Int, toId: Int, total: Int, hideKeyboard: Boolean) {
        val arg = Bundle().apply {
            putInt("obj_id", diaryId)
            putInt("owner_id", toId)
            putInt("type", 3)
            putInt("total", total)
            putBoolean("show_input", hideKeyboard)
        }
        CommentInputFragment().apply {
            setArguments(arg)
            // Any reply refreshes the whole comment list.
            onReplyCallback = { _, _ -> mCommentAdapter.notifyDataSetChanged() }
            // Selecting an image puts the diary into the result for the opener.
            onImageSelected = { _, _, _ -> resultIntent.putExtra("diary", diary) }
            showNow(supportFragmentManager, "CommentDialogFragment")
        }
    }
}
