/*
 * Shows one diary entry: the DiaryBean from the intent fills a RecyclerView whose header views
 * (TopView, CommentView and, when obj_type is 0, AllCommentView and OtherUserInfoView) show the
 * entry, its comments and its author, while list items are the author's other diaries paged in
 * through DiaryViewModel. Like, favorite, follow, comment, gift and delete taps send view-model
 * requests, and LiveData observers apply results to headers, adapter rows and UtilModule
 * notifications. RxBus events refresh gifts and comment counts. One CountDownTimer and
 * AudioTrackManager serve both the main entry's audio and list rows' audio, with mAudioSource
 * choosing which UI they drive.
 */
package com.zhy.qianyan.diary.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.luck.picture.lib.PictureSelector
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.asr.AudioPlayStatus
import com.zhy.qianyan.asr.AudioTrackManager
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.diary.adapter.DiaryDetailAdapter
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.diary.bean.DiaryInfoBean
import com.zhy.qianyan.diary.bean.UserDiaryListBean
import com.zhy.qianyan.diary.dialog.DiaryCommentDialog
import com.zhy.qianyan.diary.dialog.EditCommentDialog
import com.zhy.qianyan.diary.view.AllCommentView
import com.zhy.qianyan.diary.view.CommentView
import com.zhy.qianyan.diary.view.OtherUserInfoView
import com.zhy.qianyan.diary.view.TopView
import com.zhy.qianyan.diary.viewmodel.DiaryViewModel
import com.zhy.qianyan.im.activity.NIMConversationActivity
import com.zhy.qianyan.im.manager.NIMManager
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.module.UtilModule
import com.zhy.qianyan.net.ErrorCodeUtil
import com.zhy.qianyan.utils.OffsetLinearLayoutManager
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.formatLikeCount
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.GuardDialog
import com.zhy.qianyan.view.ListLoadMore2View
import com.zhy.qianyan.view.QYReportDialog
import com.zhy.qianyan.view.SlidingMenuAdapterHelper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.cardview.widget.CardView


class DiaryDetailActivity : BaseActivityKt() {
    private val ivBack: ImageView get() = findViewById(R.id.ivBack)
    private val ivAvatar: ImageView get() = findViewById(R.id.ivAvatar)
    private val tvNickname: TextView get() = findViewById(R.id.tvNickname)
    private val ivMore: ImageView get() = findViewById(R.id.ivMore)
    private val ivEdit: ImageView get() = findViewById(R.id.ivEdit)
    private val ivEditTips: ImageView get() = findViewById(R.id.ivEditTips)
    private val ivDelete: ImageView get() = findViewById(R.id.ivDelete)
    private val rv: RecyclerView get() = findViewById(R.id.rv)
    private val clComment: ConstraintLayout get() = findViewById(R.id.clComment)
    private val cvComment: CardView get() = findViewById(R.id.cvComment)
    private val clCommentLike: ConstraintLayout get() = findViewById(R.id.clCommentLike)
    private val ivCommentLike: ImageView get() = findViewById(R.id.ivCommentLike)
    private val tvCommentLike: TextView get() = findViewById(R.id.tvCommentLike)
    private val ivCommentGift: ImageView get() = findViewById(R.id.ivCommentGift)
    private val ivCommentShare: ImageView get() = findViewById(R.id.ivCommentShare)

    /**
     * Set only in initOperate; every later step reads it, and mCommentDialog captures its
     * diary_id, so nothing may touch this before initOperate has run.
     */
    private lateinit var mDiary: DiaryBean
    /**
     * Position of this entry in the caller's list, -1 when start was called without one; like and
     * comment-delete notifications to UtilModule are sent only when it is not -1.
     */
    private var mIndex = -1
    private var mComePage = ""
    /**
     * Local like total, changed in updateLike by the current user's lvl rather than by one, and
     * shown in both the bottom bar and TopView.
     */
    private var mLikeCount = 0
    /**
     * Total comment count for the main entry; refreshed by each getDiaryInfo result and used
     * whenever the comment dialog is opened for this entry.
     */
    private var mCommentTotalNum = 0

    private var mTimer: CountDownTimer? = null
    /**
     * Remaining playback time in milliseconds, written on every timer tick; pause keeps it so
     * resume can start a new timer from it, and stop resets it to 0.
     */
    private var mAudioCountDown = 0L

    /**
     * Says whether the current audio belongs to the header entry or to a list row; start, pause,
     * resume and stop each branch on it, so callers set it before calling them.
     */
    private var mAudioSource = AUDIO_SOURCE_DETAIL
    /**
     * Play state of the header entry's audio only; a list row keeps its own state in
     * DiaryBean.audioStatus.
     */
    private var mAudioStatus: AudioPlayStatus = AudioPlayStatus.NORMAL

    /**
     * Set when this entry gets a new comment so the next updateCommentList scrolls the list to the
     * comment area, then cleared there.
     */
    private var mCommentListScrolled = false
    /**
     * Last vertical scroll offset; onScrolled returns before updating it when ifprivate is 0, so
     * then it stays 0.
     */
    private var mOffset = 0
    private val mAdapter by lazy { DiaryDetailAdapter() }
    // Each screen keeps its own headers, so a detail that JS opens over this one binds its own.
    private val mTopView = TopView()
    private val mCommentView = CommentView()
    private val mAllCommentView = AllCommentView()
    private val mOtherUserInfoView = OtherUserInfoView()

    private val mViewModel: DiaryViewModel by viewModels()

    /**
     * Adapter positions of the row last tapped for favorite, comment and like, kept so the
     * asynchronous result can find that row again; -1 means none yet.
     */
    private var mFavoritePosition = -1
    private var mCommentPosition = -1
    private var mLikePosition = -1
    /**
     * Page index of the author's diary list; starts at 0 and is pre-incremented before each
     * load-more request.
     */
    private var mDiaryListPage = 0
    /**
     * Follow relation with the author; 1 and 3 count as already following, so doFollow unfollows
     * and privateChat allows chatting.
     */
    private var mOtherUserRelation = 0

    /**
     * Adapter position of the list row that owns the audio, or -1 when no row does.
     */
    private var mAudioLastPosition = -1

    /**
     * -1 until a checkFollow result arrives; privateChat uses this to decide between fetching the
     * relation and opening the chat.
     */
    private var mMyCp = -1
    private var mCpIcon = ""

    private val mEditCommentDialog by lazy { EditCommentDialog(this) }
    /**
     * One dialog reused for the main entry and list rows; showCommentDialog retargets it with
     * setDiaryId before each show.
     */
    private val mCommentDialog by lazy { DiaryCommentDialog(this, mDiary.diary_id) }

    override fun getLayoutId() = R.layout.activity_diary_detail

    /**
     * Requires the extras written by start: getStringExtra returns null when KEY_COME_PAGE is
     * missing, and the !! then throws.
     */
    override fun initOperate() {
        mDiary = intent.getSerializableExtra(KEY_DIARY) as DiaryBean
        mIndex = intent.getIntExtra(KEY_INDEX, -1)
        mComePage = intent.getStringExtra(KEY_COME_PAGE)!!
        mLikeCount = mDiary.like?.num ?: 0
        mCommentTotalNum = mDiary.comment?.totalNum ?: 0
    }

    /**
     * The owner sees delete and edit instead of the more menu.
     */
    override fun initView() {
        if (mDiary.user_id == UserInfo.getUserInfo().userId) {
            ivDelete.visibility = View.VISIBLE
            ivEdit.visibility = View.VISIBLE
            ivMore.visibility = View.GONE
        } else {
            ivDelete.visibility = View.GONE
            ivEdit.visibility = View.GONE
            ivMore.visibility = View.VISIBLE
        }
        // The edit tip shows for the owner's entries with ifprivate 0 until editDiary stores false
        // under the same preference key.
        if (mDiary.ifprivate == 0 && mDiary.user_id == UserInfo.getUserInfo().userId) {
            if (SPUtils.getBoolean(this, "diary_detail_edit_tips", true)) {
                ivEditTips.visibility = View.VISIBLE
            }
        }

        ivBack.setOnClickListener { finish() }
        ivMore.setOnClickListener { showMenuDialog() }
        ivEdit.setOnClickListener { editDiary() }
        ivDelete.setOnClickListener { deleteDiary() }

        tvNickname.text = mDiary.user?.nickname
        GlideImageLoader.loadCircleAvatar(ivAvatar, mDiary.user?.avtar)

        rv.layoutManager = OffsetLinearLayoutManager(this)
        rv.adapter = mAdapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll-state change clears the sliding menu that SlidingMenuAdapterHelper
                // tracks as scrolling.
                SlidingMenuAdapterHelper.getInstance().setScrollingMenu(null)
            }

            // Fades the bottom comment bar over 48dp of scrolling; at offset 0 it is fully shown
            // again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // ifprivate 为 0 时底部评论栏不显示，无需处理透明度
                if (mDiary.ifprivate == 0) {
                    return
                }
                mOffset = recyclerView.computeVerticalScrollOffset()
                if (mOffset == 0) {
                    clComment.visibility = View.VISIBLE
                    clComment.alpha = 1f
                    return
                }
                val screenHeight = ScreenUtils.getScreenHeight()
                val headerHeight = mAdapter.headerLayout?.height ?: 0
                val canScrollHeight = ConvertUtils.dp2px(48f).toFloat()
                // Short header case: alpha falls from the top, e.g. with 48dp = 144px and offset
                // 72, alpha = 1 - 72/144 = 0.5, and the bar hides once alpha reaches 0.
                if (headerHeight - canScrollHeight < screenHeight) {
                    val alpha = 1 - mOffset / canScrollHeight
                    clComment.alpha = alpha
                    clComment.visibility = if (alpha > 0) View.VISIBLE else View.GONE
                    return
                }
                val statusHeight = ScreenUtils.getStatusHeight(this@DiaryDetailActivity)
                val topHeight = ConvertUtils.dp2px(144f)
                // Tall header case: the fade starts only after offset passes count, e.g. header
                // 3000, status 72, top 432, screen 2000 gives count 640, so offset 712 gives alpha
                // 0.5.
                val count = headerHeight + statusHeight - topHeight - screenHeight
                val alpha = 1 - (mOffset - count).toFloat() / canScrollHeight
                clComment.alpha = alpha
                clComment.visibility = if (alpha > 0) View.VISIBLE else View.GONE
            }
        })
        // Header order sets layout order: top content, then comments, then the whole-comment bar
        // and author card only for obj_type 0, which is also the only case with paging.
        mAdapter.addHeaderView(mTopView.getView(this))
        mAdapter.addHeaderView(mCommentView.getView(this))
        if (mDiary.obj_type == 0) {
            mAdapter.addHeaderView(mAllCommentView.getView(this))
            mAdapter.addHeaderView(mOtherUserInfoView.getView(this))
            mAdapter.loadMoreModule.run {
                isAutoLoadMore = true
                loadMoreView = ListLoadMore2View()
                setOnLoadMoreListener {
                    mViewModel.getUserDiaryList(++mDiaryListPage,
                        DIARY_LIST_MAX_SINGLE_COUNT,
                        mDiary.user_id)
                }
            }
        }
        // Tapping another diary opens its own detail screen and finishes this one instead of
        // stacking screens.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val diary = adapter.data[position] as DiaryBean
            DiaryDetailActivity.start(this, diary)
            finish()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val diary = adapter.data[position] as DiaryBean
            when (view.id) {
                R.id.clLike -> {
                    mLikePosition = position
                    doLike(diary.diary_id, diary.my_like)
                }
                R.id.ivComment, R.id.tvComment -> {
                    mCommentPosition = position
                    // For the main entry's own row the fresher mCommentTotalNum is used; other
                    // rows use the count stored in their bean.
                    val count = if (diary.diary_id == mDiary.diary_id) {
                        mCommentTotalNum
                    } else {
                        diary.comment?.totalNum ?: 0
                    }
                    showCommentDialog(diary.diary_id, count)
                }
                R.id.clShare -> {
                    shareDiary(diary.diary_id, diary.content)
                }
                R.id.ivFavorite -> {
                    mFavoritePosition = position
                    showMenuDialog(diary.diary_id, diary.my_favorite)
                }
                R.id.ivAudio -> {
                    playOtherAudio(position)
                }
                R.id.ivTranslation -> {
                    mAdapter.updateShowAudioContent(position)
                }
            }
        }
        mAdapter.setContentClick { adapter, position ->
            val diary = adapter.data[position] as DiaryBean
            DiaryDetailActivity.start(this, diary)
            finish()
        }
        // The bottom bar exists only for ifprivate 1, matching the early return in onScrolled.
        clComment.visibility = if (mDiary.ifprivate == 1) View.VISIBLE else View.GONE
        cvComment.setOnClickListener {
            mEditCommentDialog.show()
        }
        ivCommentShare.setOnClickListener {
            shareDiary(mDiary.diary_id, mDiary.content)
        }
        ivCommentGift.setOnClickListener {
            sendGift(mDiary)
        }
        tvCommentLike.text = mLikeCount.formatLikeCount()
        ivCommentLike.setImageResource(if (mDiary.my_like == 1) {
            R.mipmap.ic_scrap_detail_comment_like
        } else {
            R.mipmap.ic_scrap_detail_comment_not_like
        })
        clCommentLike.setOnClickListener {
            doLike(mDiary.diary_id, mDiary.my_like)
        }

        // TopView callbacks in order: audio play, gift, share, comment dialog, like; all act on
        // the main entry.
        mTopView.initView(mDiary,
            {
                playAudio()
            },
            {
                sendGift(mDiary)
            },
            {
                shareDiary(mDiary.diary_id, mDiary.content)
            },
            {
                showCommentDialog(mDiary.diary_id, mCommentTotalNum)
            },
            {
                doLike(mDiary.diary_id, mDiary.my_like)
            })
        // Entries with another obj_type load no comment info, so CommentView gets its no-argument
        // update.
        if (mDiary.obj_type == 0) {
            mAllCommentView.initView(mDiary.comment?.num ?: 0, mCommentTotalNum) {
                showCommentDialog(mDiary.diary_id, mCommentTotalNum)
            }
        } else {
            mCommentView.updateComments()
        }
    }

    /**
     * Shows one loading dialog that the gift-log observers hide; obj_type 0 also fetches comment
     * info and page 0 of the author's list.
     */
    override fun initData() {
        showDialogLoading()
        mViewModel.getDiaryGiftLog(mDiary.diary_id, 0, GIFT_MAX_SINGLE_COUNT)
        if (mDiary.obj_type == 0) {
            mViewModel.getDiaryInfo(mDiary.diary_id)
            mViewModel.getUserDiaryList(mDiaryListPage,
                DIARY_LIST_MAX_SINGLE_COUNT,
                mDiary.user_id)
        }
        mEditCommentDialog.initData(mDiary.diary_id, mDiary.user_id)
    }

    /**
     * Each failure observer at least hides the loading dialog; gift, comment and list failures
     * pass null so the view falls back to empty or cached data.
     */
    override fun initObserver() {
        // 获取日志礼物成功
        mViewModel.getGiftLogSuccessLiveData.observe(this) {
            hideDialogLoading()
            mTopView.updateGiftList(mDiary.diary_id, it)
        }
        // 获取日志礼物失败
        mViewModel.getGiftLogFailLivaData.observe(this) {
            hideDialogLoading()
            mTopView.updateGiftList(mDiary.diary_id, null)
        }
        // 点赞成功
        mViewModel.likeSuccessLiveData.observe(this) {
            updateLike(it)
        }
        // 点赞失败
        mViewModel.likeFailLiveData.observe(this) {
            hideDialogLoading()
        }
        // 获取日志评论成功
        mViewModel.getDiaryInfoSuccessLiveData.observe(this) {
            updateCommentList(it)
        }
        // 获取日志评论失败
        mViewModel.getDiaryInfoFailLiveData.observe(this) {
            updateCommentList(null)
        }
        // 关注和取消关注成功
        mViewModel.followSuccessLiveData.observe(this) {
            updateFollow()
        }
        // 关注和取消关注失败
        mViewModel.followFailLiveData.observe(this) {
            hideDialogLoading()
            ErrorCodeUtil.disposeFollowError(this, it)
        }
        // 获取日志列表成功
        mViewModel.getUserDiaryListSuccessLiveData.observe(this) {
            updateDiaryList(it)
        }
        // 获取日志列表失败
        mViewModel.getUserDiaryListFailLiveData.observe(this) {
            updateDiaryList(null)
        }
        // 收藏和取消收藏成功
        mViewModel.favoriteSuccessLiveData.observe(this) {
            updateFavorite(it)
        }
        // 收藏和取消收藏失败
        mViewModel.favoriteFailLiveData.observe(this) {
            hideDialogLoading()
        }
        // 获取双方关系成功
        mViewModel.checkFollowSuccessLiveData.observe(this) {
            // Stores the relation result and calls privateChat again, which now has mMyCp and goes
            // on to the chat.
            hideDialogLoading()
            mMyCp = it.my_cp
            mCpIcon = it.im_cp_icon
            privateChat()
        }
        // 获取双方关系失败
        mViewModel.checkFollowFailLiveData.observe(this) {
            hideDialogLoading()
        }
        // 删除日志成功
        mViewModel.deleteDiarySuccessLiveData.observe(this) {
            hideDialogLoading()
            UtilModule.diaryDeleteSuccess(mDiary.diary_id, mIndex)
            finish()
        }
        // 删除日志失败
        mViewModel.deleteDiaryFailLiveData.observe(this) {
            hideDialogLoading()
        }
    }

    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            4001 -> {
                showDialogLoading()
                mViewModel.getDiaryGiftLog(mDiary.diary_id, 0, GIFT_MAX_SINGLE_COUNT)
            }
            // A posted comment on this entry refetches comment info and flags the scroll; on
            // another diary the row at mCommentPosition gets its count raised locally.
            4002 -> {
                val diaryId = event.`object` as String
                if (diaryId == mDiary.diary_id) {
                    UtilModule.diaryCommentSuccess(mDiary.diary_id)
                    mCommentListScrolled = true
                    mViewModel.getDiaryInfo(mDiary.diary_id)
                } else {
                    mAdapter.updateCommentCount(mCommentPosition)
                }
            }
            // A deleted comment carries the diary id first and an Int second; this entry
            // refetches, other rows get the Int passed to the adapter's decrement.
            4003 -> {
                val diaryId = event.objects[0] as String
                if (diaryId == mDiary.diary_id) {
                    if (mIndex != -1) {
                        UtilModule.diaryDeleteComment(mDiary.diary_id, mIndex)
                    }
                    mViewModel.getDiaryInfo(mDiary.diary_id)
                } else {
                    val id = event.objects[1] as Int
                    mAdapter.updateCommentCount(mCommentPosition, false, id)
                }
            }
        }
    }

    private fun updateAudioDuration(duration: Long) {
        mTopView.updateAudioStatus(AudioPlayStatus.PLAYING, duration)
    }

    /**
     * Toggles header audio: NORMAL starts, PLAYING pauses, PAUSE resumes; a list row that owns
     * audio is stopped first, while mAudioSource still points to the list.
     */
    private fun playAudio() {
        if (mAudioStatus == AudioPlayStatus.NORMAL) {
            if (mAudioLastPosition != -1) {
                stopPlayAudio()
            }
            mAudioSource = AUDIO_SOURCE_DETAIL
            startPlayAudio(mDiary.audioDuration, mDiary.audio)
        } else if (mAudioStatus == AudioPlayStatus.PLAYING) {
            mAudioSource = AUDIO_SOURCE_DETAIL
            pausePlayAudio()
        } else if (mAudioStatus == AudioPlayStatus.PAUSE) {
            mAudioSource = AUDIO_SOURCE_DETAIL
            resumePlayAudio()
        }
    }

    /**
     * Header audio is stopped first; then no owner starts this row, the same row toggles by its
     * own status, and a different row stops the old one and starts the new one.
     */
    private fun playOtherAudio(position: Int) {
        if (mAudioStatus != AudioPlayStatus.NORMAL) {
            stopPlayAudio()
        }
        if (mAudioLastPosition == -1) {
            mAudioLastPosition = position
            val diary = mAdapter.data[position] as DiaryBean
            mAudioSource = AUDIO_SOURCE_LIST
            startPlayAudio(diary.audioDuration, diary.audio)
        } else if (mAudioLastPosition == position) {
            val diary = mAdapter.data[position] as DiaryBean
            when (diary.audioStatus) {
                AudioPlayStatus.NORMAL -> {
                    mAudioSource = AUDIO_SOURCE_LIST
                    startPlayAudio(diary.audioDuration, diary.audio)
                }
                AudioPlayStatus.PLAYING -> {
                    mAudioSource = AUDIO_SOURCE_LIST
                    pausePlayAudio()
                }
                AudioPlayStatus.PAUSE -> {
                    mAudioSource = AUDIO_SOURCE_LIST
                    resumePlayAudio()
                }
            }
        } else {
            stopPlayAudio()
            mAudioLastPosition = position
            val diary = mAdapter.data[position] as DiaryBean
            mAudioSource = AUDIO_SOURCE_LIST
            startPlayAudio(diary.audioDuration, diary.audio)
        }
    }

    /**
     * Each branch returns early, without calling startPlay, unless the target is in NORMAL state;
     * a new timer covers the full length, e.g. 15 seconds gives 15000 ms.
     */
    private fun startPlayAudio(duration: Int, url: String) {
        if (mAudioSource == AUDIO_SOURCE_DETAIL) {
            if (mAudioStatus != AudioPlayStatus.NORMAL) {
                return
            }
            mTimer?.cancel()
            mTimer = MyTimer(duration * 1000L)
            mTimer?.start()
            mAudioStatus = AudioPlayStatus.PLAYING
            mTopView.updateAudioStatus(AudioPlayStatus.PLAYING, mAudioCountDown)
        } else {
            if (mAudioLastPosition == -1) {
                return
            }
            if ((mAdapter.data[mAudioLastPosition] as DiaryBean).audioStatus != AudioPlayStatus.NORMAL) {
                return
            }
            mTimer?.cancel()
            mTimer = MyTimer(duration * 1000L)
            mTimer?.start()
            mAdapter.updateAudioStatus(mAudioLastPosition,
                AudioPlayStatus.PLAYING,
                mAudioCountDown)
        }
        AudioTrackManager.getInstance(this).startPlay(url)
    }

    /**
     * CountDownTimer cannot pause, so resume builds a new timer from the stored remaining time
     * instead of restarting the old one.
     */
    private fun resumePlayAudio() {
        if (mAudioSource == AUDIO_SOURCE_DETAIL) {
            if (mAudioStatus != AudioPlayStatus.PAUSE) {
                return
            }
            mTimer?.cancel()
            mTimer = MyTimer(mAudioCountDown)
            mTimer?.start()
            mAudioStatus = AudioPlayStatus.PLAYING
            mTopView.updateAudioStatus(AudioPlayStatus.PLAYING, mAudioCountDown)
        } else {
            if (mAudioLastPosition == -1) {
                return
            }
            if ((mAdapter.data[mAudioLastPosition] as DiaryBean).audioStatus != AudioPlayStatus.PAUSE) {
                return
            }
            mTimer?.cancel()
            mTimer = MyTimer(mAudioCountDown)
            mTimer?.start()
            mAdapter.updateAudioStatus(mAudioLastPosition,
                AudioPlayStatus.PLAYING,
                mAudioCountDown)
        }
        AudioTrackManager.getInstance(this).continuePlayAudio()
    }

    /**
     * Pausing cancels the timer but keeps mAudioCountDown at the last tick value for resume.
     */
    private fun pausePlayAudio() {
        if (mAudioSource == AUDIO_SOURCE_DETAIL) {
            if (mAudioStatus != AudioPlayStatus.PLAYING) {
                return
            }
            mTimer?.cancel()
            mAudioStatus = AudioPlayStatus.PAUSE
            mTopView.updateAudioStatus(AudioPlayStatus.PAUSE, mAudioCountDown)
        } else {
            if (mAudioLastPosition == -1) {
                return
            }
            if ((mAdapter.data[mAudioLastPosition] as DiaryBean).audioStatus != AudioPlayStatus.PLAYING) {
                return
            }
            mTimer?.cancel()
            mAdapter.updateAudioStatus(mAudioLastPosition,
                AudioPlayStatus.PAUSE,
                mAudioCountDown)
        }
        AudioTrackManager.getInstance(this).pausePlayAudio()
    }

    /**
     * Resets the timer and countdown for whichever source is current; in the list branch with no
     * owning row it returns before calling AudioTrackManager.stopPlay.
     */
    private fun stopPlayAudio() {
        mTimer?.cancel()
        mAudioCountDown = 0L
        if (mAudioSource == AUDIO_SOURCE_DETAIL) {
            mAudioStatus = AudioPlayStatus.NORMAL
            mTopView.updateAudioStatus(AudioPlayStatus.NORMAL, 0L)
        } else {
            if (mAudioLastPosition == -1) {
                return
            }
            mAdapter.updateAudioStatus(mAudioLastPosition,
                AudioPlayStatus.NORMAL,
                0L)
            // Clearing the owner lets the next playOtherAudio take its first branch.
            mAudioLastPosition = -1
        }
        AudioTrackManager.getInstance(this).stopPlay()
    }

    /**
     * Header values come from mDiary even for list rows, which updateDiaryList gives the same
     * author.
     */
    private fun showCommentDialog(diaryId: String, commentTotalNum: Int) {
        mCommentDialog.setDiaryId(diaryId)
        mCommentDialog.showDialog(mDiary.ifprivate,
            mDiary.user_id,
            mDiary.user?.nickname ?: "",
            commentTotalNum)
    }

    /**
     * Both receiver ids are the author's; only the gift source id comes from the given diary.
     */
    private fun sendGift(diary: DiaryBean) {
        val dialog = ChooseGiftDialog(this,
            mDiary.user_id.toString(),
            mDiary.user_id.toString(),
            SessionTypeEnum.P2P,
            QYEnum.ChooseGiftType.DIARY)
        dialog.setSourceId(diary.diary_id)
        dialog.show()
    }

    /**
     * Titles longer than 30 characters are cut; diaryId.toInt() throws NumberFormatException when
     * the id is not numeric.
     */
    private fun shareDiary(diaryId: String, content: String) {
        val title = if (content.length > 30) {
            content.substring(0, 29)
        } else {
            content
        }
        val shareDialog = CustomShareDialog(this,
            URLConstant.getDiaryShareUrl(diaryId,
                "143",
                mDiary.user_id),
            title,
            title,
            QYEnum.ShareType.DIARY,
            mDiary.user?.avtar ?: "",
            diaryId.toInt())
        shareDialog.showAlert()
    }

    /**
     * my_like 0 sends a like, any other value an unlike; the result arrives as a Pair of diary id
     * and new liked state.
     */
    private fun doLike(diaryId: String, myLike: Int) {
        showDialogLoading()
        mViewModel.like(diaryId, mDiary.user_id, myLike == 0)
    }

    private fun updateLike(pair: Pair<String, Boolean>) {
        hideDialogLoading()
        if (pair.first == mDiary.diary_id) {
            if (pair.second) {
                mDiary.my_like = 1
                // Count changes by the user's lvl, e.g. lvl 3 and 10 likes become 13.
                mLikeCount += UserInfo.getUserInfo().lvl
            } else {
                mDiary.my_like = 0
                mLikeCount -= UserInfo.getUserInfo().lvl
            }
            ivCommentLike.setImageResource(if (pair.second) {
                R.mipmap.ic_scrap_detail_comment_like
            } else {
                R.mipmap.ic_scrap_detail_comment_not_like
            })
            tvCommentLike.text = mLikeCount.formatLikeCount()
            mTopView.updateLikeCount(mLikeCount, pair.second)
            if (mIndex != -1) {
                UtilModule.diaryLike(mDiary.diary_id, mDiary.user_id, mDiary.my_like, mIndex)
            }
            mAdapter.updateLike(pair.first, mLikeCount, mDiary.my_like)
        } else {
            // Results for other diaries update the row at mLikePosition, the last tapped like.
            mAdapter.updateLike(mLikePosition, if (pair.second) 1 else 0)
        }
    }

    /**
     * On success counts and comments come from the server; on failure the counts cached in mDiary
     * are shown and count stays 0.
     */
    private fun updateCommentList(commentBeans: DiaryInfoBean?) {
        var count = 0
        if (commentBeans != null) {
            mCommentView.updateComments(commentBeans.comments,
                mDiary.diary_id,
                mDiary.ifprivate,
                mDiary.user_id,
                mDiary.user?.nickname ?: "",
                commentBeans.comments_count,
                commentBeans.commentTotalNum)
            count = commentBeans.comments_count
            mCommentTotalNum = commentBeans.commentTotalNum
            mTopView.updateCommentCount(mCommentTotalNum)
            mTopView.updateInteractiveCommentCount(mCommentTotalNum)
            mAllCommentView.updateCommentCount(count, mCommentTotalNum)
            mAdapter.updateCommentCount(mDiary.diary_id, mCommentTotalNum)
        } else {
            mCommentView.updateComments(emptyList(),
                mDiary.diary_id,
                mDiary.ifprivate,
                mDiary.user_id,
                mDiary.user?.nickname ?: "",
                mDiary.comment?.num ?: 0,
                mDiary.comment?.totalNum ?: 0)
        }
        // An ad shows only with more than 4 comments, the last DIARY_INFO advert having is_show 1,
        // and a non-VIP user.
        if (count > 4) {
            var showAd = false
            for (advert in FunctionUpdManager.adverts) {
                if (advert.region_code == "DIARY_INFO") {
                    showAd = advert.is_show == 1
                }
            }
            if (showAd && UserInfo.getUserInfo().vip == 0) {
                mTopView.showAd()
            }
        }
        // Scrolls by the gap between the top content height and the current offset, e.g. 1200 -
        // 300 = 900 pixels down.
        if (mCommentListScrolled) {
            mCommentListScrolled = false
            val scrollDistance = mTopView.getTopContentHeight()
            rv.scrollBy(0, scrollDistance - mOffset)
        }
    }

    private fun doFollow() {
        showDialogLoading()
        if (mOtherUserRelation == 1 || mOtherUserRelation == 3) {
            mViewModel.follow(mDiary.user_id, false)
        } else {
            mViewModel.follow(mDiary.user_id, true)
        }
    }

    /**
     * Toggles relation locally: 0 and 1 swap, 2 becomes 3, and 3 or any other value becomes 2.
     */
    private fun updateFollow() {
        hideDialogLoading()
        mOtherUserRelation = when (mOtherUserRelation) {
            0 -> {
                1
            }
            1 -> {
                0
            }
            2 -> {
                3
            }
            else -> {
                2
            }
        }
        mOtherUserInfoView.updateOtherUserInfoFollowView(mOtherUserRelation)
    }

    /**
     * Each row is formatted and given the author of mDiary before display; page 0 also sets the
     * relation and author card and replaces the list, later pages append.
     */
    private fun updateDiaryList(userDiaryListBean: UserDiaryListBean?) {
        mAdapter.loadMoreModule.isEnableLoadMore = true
        if (userDiaryListBean != null) {
            userDiaryListBean.diarys.forEach {
                it.translateFormat()
                it.audioFormat()
                it.user = mDiary.user
                it.user_id = mDiary.user_id
            }
            if (mDiaryListPage == 0) {
                mOtherUserRelation = userDiaryListBean.user.userRelation
                mOtherUserInfoView.initView(userDiaryListBean.user) {
                    doFollow()
                }
                mAdapter.setList(userDiaryListBean.diarys)
            } else {
                mAdapter.addData(userDiaryListBean.diarys)
            }
            // A short page ends paging, e.g. 7 rows with page size 10 calls loadMoreEnd.
            if (userDiaryListBean.diarys.size < DIARY_LIST_MAX_SINGLE_COUNT) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            if (mDiaryListPage == 0) {
                mOtherUserInfoView.initView(mDiary.user) {
                    doFollow()
                }
            }
            mAdapter.loadMoreModule.loadMoreFail()
            // Undoing the pre-increment makes the next load-more ask for the same page again; a
            // failed page 0 becomes -1, so the next request is page 0.
            mDiaryListPage--
        }
    }

    /**
     * my_favorite 0 adds a favorite, any other value removes it.
     */
    private fun favorite(diaryId: String, myFavorite: Int) {
        showDialogLoading()
        mViewModel.favorite(diaryId, mDiary.user_id, myFavorite == 0)
    }

    private fun updateFavorite(pair: Pair<String, Boolean>) {
        hideDialogLoading()
        if (pair.first == mDiary.diary_id) {
            if (pair.second) {
                mDiary.my_favorite = 1
                ToastUtil.showShort(this, "已收藏")
            } else {
                mDiary.my_favorite = 0
                ToastUtil.showShort(this, "已取消收藏")
            }
            // Every adapter row with the main entry's id gets the new state; UtilModule is
            // notified whatever mIndex is.
            mAdapter.data.forEach {
                if (it.diary_id == mDiary.diary_id) {
                    it.my_favorite = mDiary.my_favorite
                }
            }
            UtilModule.diaryCollectSuccess(mDiary.diary_id,
                mDiary.user_id,
                mDiary.my_favorite,
                mIndex)
        } else {
            // Results for other diaries need a tapped row; with mFavoritePosition -1 nothing
            // changes.
            if (mFavoritePosition == -1) {
                return
            }
            val diary = mAdapter.data[mFavoritePosition] as DiaryBean
            if (pair.second) {
                diary.my_favorite = 1
                ToastUtil.showShort(this, "已收藏")
            } else {
                diary.my_favorite = 0
                ToastUtil.showShort(this, "已取消收藏")
            }
        }
    }

    /**
     * Needs author lvl of at least 1; followers chat after the relation is known, others are asked
     * to follow.
     */
    private fun privateChat() {
        if ((mDiary.user?.lvl ?: 0) < 1) {
            ToastUtil.showShort(this, "用户特权等级不足")
            return
        }
        if (mOtherUserRelation == 1 ||
            mOtherUserRelation == 3) {
            // First call fetches the relation and returns; the checkFollow observer calls back
            // here with mMyCp set.
            if (mMyCp == -1) {
                showDialogLoading()
                mViewModel.checkFollow(mDiary.user_id)
            } else {
                NIMManager.instance.login {
                    mDiary.user?.nickname?.let {
                        NIMConversationActivity.start(this,
                            mDiary.user_id.toString(),
                            0, it, mMyCp, mCpIcon)
                    }
                }
            }
        } else {
            CustomDialog.showDialog(this,
                StringUtils.getDialogSpannable("加关注才可以私信哦~", 0, 3),
                R.string.follow,
                object : CustomDialog.DialogListener {
                    override fun onPositiveListener() {
                        doFollow()
                    }

                    override fun onNegativeListener() {
                    }
                },
                false,
                true
            )
        }
    }

    private fun report(diaryId: String) {
        QYReportDialog(this, 0, diaryId).show()
    }

    private fun editDiary() {
        SPUtils.put(this, "diary_detail_edit_tips", false)
        ivEditTips.visibility = View.GONE
    }

    /**
     * Deletion is sent only after the user confirms; the delete observers finish the flow.
     */
    private fun deleteDiary() {
        CustomDialog.showDialog(this,
            StringUtils.getDialogSpannable("30天内可去回收站恢复~", 6, 9),
            object : CustomDialog.DialogListener {
                override fun onPositiveListener() {
                    showDialogLoading()
                    mViewModel.deleteDiary(mDiary.diary_id)
                }

                override fun onNegativeListener() {
                }
            })
    }

    /**
     * Shown only when the author is known; the third callback marks the entry uninteresting via
     * UtilModule with mComePage, then closes the screen.
     */
    private fun showMenuDialog() {
        mDiary.user?.apply {
            GuardDialog(this@DiaryDetailActivity).show(0,
                mDiary.diary_id,
                this,
                mDiary.my_favorite == 0,
                {
                    favorite(mDiary.diary_id, mDiary.my_favorite)
                },
                {
                    privateChat()
                },
                {
                    UtilModule.diaryUnlikeSuccess(mDiary.diary_id, mIndex, mComePage)
                    ToastUtil.showShort(this@DiaryDetailActivity, "已为你删除不感兴趣的内容")
                    finish()
                })
        }
    }

    /**
     * Picker indexes match menu labels: 0 toggles favorite for the given diary, 1 chats with the
     * author, 2 reports the diary.
     */
    private fun showMenuDialog(diaryId: String, myFavorite: Int) {
        val menuItems = if (myFavorite == 0) {
            arrayOf("收藏", "私信", "举报")
        } else {
            arrayOf("取消收藏", "私信", "举报")
        }
        CustomBottomPicker(this).showAlert(menuItems,
            object : CustomBottomPicker.OnPickerSelectListener {
                override fun onSelectItem(position: Int) {
                    when (position) {
                        0 -> {
                            favorite(diaryId, myFavorite)
                        }
                        1 -> {
                            privateChat()
                        }
                        2 -> {
                            report(diaryId)
                        }
                    }
                }

                override fun onCancel() {
                }
            }).show()
    }

    /**
     * Any playing audio is stopped when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPlayAudio()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tencent data is passed on before the RESULT_OK check, so share results get handled even
        // when cancelled.
        Tencent.onActivityResultData(requestCode,
            resultCode,
            data,
            object : IUiListener {
                override fun onComplete(response: Any?) {
                }

                override fun onError(error: UiError?) {
                }

                override fun onCancel() {
                }
            })
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The comment dialog gets the first picked media, compressed path when there is one,
            // otherwise the original path.
            188 -> {
                val medias = PictureSelector.obtainMultipleResult(data)
                if (medias.size == 0) return
                val media = medias[0]
                if (TextUtils.isEmpty(media.compressPath)) {
                    mCommentDialog.setPhoto(media.path)
                } else {
                    mCommentDialog.setPhoto(media.compressPath)
                }
            }
            // Resolves the picked URI to a file path through the MediaStore DATA column; use
            // closes the cursor, and a missing row or column leaves the dialog unchanged.
            4004 -> {
                val selPhotoUri = data?.data
                if (selPhotoUri != null) {
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = contentResolver.query(selPhotoUri,
                        filePathColumn,
                        null,
                        null,
                        null)
                    cursor?.use {
                        if (!cursor.moveToFirst()) return@use

                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        if (columnIndex < 0) return@use
                        val filePath = cursor.getString(columnIndex)
                        mEditCommentDialog.setPhoto(filePath)
                    }
                }
            }
            4005 -> {
                mEditCommentDialog.takePhoto()
            }
        }
    }

    /**
     * Ticks each second, storing the remaining time and updating the header or the owning row per
     * mAudioSource; when the time runs out it stops playback.
     */
    private inner class MyTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            stopPlayAudio()
        }

        override fun onTick(duration: Long) {
            mAudioCountDown = duration
            if (mAudioSource == AUDIO_SOURCE_DETAIL) {
                updateAudioDuration(duration)
            } else {
                mAdapter.updateAudioStatus(mAudioLastPosition,
                    AudioPlayStatus.PLAYING,
                    duration)
            }
        }
    }

    companion object {
        private const val KEY_DIARY = "key_diary"
        private const val KEY_INDEX = "key_index"
        private const val KEY_COME_PAGE = "key_come_page"
        private const val DIARY_LIST_MAX_SINGLE_COUNT = 10

        private const val GIFT_MAX_SINGLE_COUNT = 3

        private const val AUDIO_SOURCE_DETAIL = "audio_source_detail"
        private const val AUDIO_SOURCE_LIST = "audio_source_list"

        /**
         * Writes all three extras initOperate reads, so the come-page extra is never null when
         * started here.
         */
        fun start(context: Context, diary: DiaryBean, index: Int = -1, comePage: String = "") {
            val intent = Intent(context, DiaryDetailActivity::class.java)
            intent.putExtra(KEY_DIARY, diary)
            intent.putExtra(KEY_INDEX, index)
            intent.putExtra(KEY_COME_PAGE, comePage)
            context.startActivity(intent)
        }
    }
}
