/*
 * Runs a bottom-sheet comment panel for one diary. It shows a paged list of top-level comments, a
 * second paged list of replies to one chosen comment, and an input bar that posts either a new
 * comment (optionally with one picked image) or a reply. showDialog must be called first: it
 * builds the sheet, binds views in initUI and loads page 0 through initData. The adapter click
 * callbacks write shared fields (mCommentId, pId, mCommentUserId, recvName, isReply, isMoreView),
 * and sendComment reads them to choose the request. All requests run in mScope on the main thread,
 * whose shared exception handler hides the loading view and clears the delete guard.
 */
package com.zhy.qianyan.diary.dialog

import app.flags.ImageLoaderEngine
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zhy.qianyan.R
import com.zhy.qianyan.view.ListLoadMore2View as ArticleCommentLoadMoreView
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.diary.adapter.CommentListAdapter
import com.zhy.qianyan.diary.adapter.ReplyAdapter
import com.zhy.qianyan.diary.bean.CommentBean
import com.zhy.qianyan.diary.bean.RecommentBean
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.net.Result
import com.zhy.qianyan.net.repository.DiaryRepository
import com.zhy.qianyan.utils.BlackUtil
import com.zhy.qianyan.utils.CommentResultManager
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomEmptyView
import com.zhy.qianyan.view.ProgressLoading
import com.zhy.qianyan.view.RoundCornerImageView
import com.zhy.qianyan.view.SevenDaySignInRewardReminderDialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Implements both adapters' listener interfaces, so taps in either list come back here. One
 * instance can serve repeated showDialog calls because each call resets the reply state, builds a
 * new sheet and empties the reused adapters.
 */
@SuppressLint("SetTextI18n")
//日记日志评论
class DiaryCommentDialog(private val activity: Activity, private var diaryId : String): CommentListAdapter.CommentListener,
    ReplyAdapter.ReplyListener {

    /**
     * Only changes the id used by later requests; lists already on screen are not reloaded until
     * initData runs again, for example on the next showDialog.
     */
    fun setDiaryId(diaryId: String){
        this.diaryId = diaryId
    }

    private var mDialog: MyBottomSheetDialog? = null   //底部弹窗
    private val mCommentAdapter = CommentListAdapter() //评论列表
    private val mReplyAdapter = ReplyAdapter()   //回复
    private var mProgressBar: ProgressBar? = null   //loading动画
    private var mEmptyView: CustomEmptyView? = null //无评论界面
    private var mRecyclerView: RecyclerView? = null    //评论recyclerView
    private var mMoreRecyclerView: RecyclerView? = null    //二级评论recyclerView
    private var mIvClose: ImageView? = null //二级评论顶上的关闭按钮
    private var mIvBack: ImageView? = null //评论顶上的返回按钮
    private var mTvTitle: TextView? = null //表头
    private var mEdtComment: EditText ?= null
    /**
     * 1 shows the input bar in initUI. 0 hides it and makes the click callbacks that start a reply
     * return early.
     */
    private var mPrivate = 1  //是否可以评论，0为私密
    /**
     * User id of the comment being answered; sent to reply() together with mCommentId and pId.
     */
    private var mCommentUserId = 0    //评论者Id
    /**
     * Id of the top-level comment a reply belongs to, and the comment whose replies getReply
     * fetches; 0 in the default state.
     */
    private var mCommentId = 0  //评论Id
    /**
     * Count taken from the page-0 comment result and handed to the adapter; lowered by one on each
     * delete.
     */
    private var mCommentCount = 0  //评论数量
    /**
     * Id of the exact comment being answered: equal to mCommentId for a top-level target, or the
     * child's id when a child reply is tapped.
     */
    private var pId = 0  //回复的id
    private var diaryUserId = 0  //本文作者的userId
    private var diaryUserName = ""  //本文作者的昵称
    private var mPhotoPath = ""  //评论要上传的附图的本地路径
    private var mTvSend: TextView ?= null   //发送评论
    private var mIvDelete : ImageView?= null  //删除图片
    private var mIvAlbum : ImageView?= null   //相册
    /**
     * Zero-based page index. The load-more listener increments it before fetching, and a failed
     * fetch rolls it back so a retry asks for the same page.
     */
    private var mCommentPage = 0   //翻页评论页数
    private var mReplyPage = 0 // 翻页评论回复页数
    private var mIvPhoto: RoundCornerImageView? = null    //要上传的评论图片
    private var mRlPhoto: RelativeLayout?= null  //要上传的评论图片框
    private lateinit var mCommentBean: CommentBean   //点击的item对应的评论
    /**
     * Number shown in the title. It starts from showDialog's commentCount, rises by 1 per
     * successful post or reply, and falls by the deleted comment plus its held replies.
     */
    private var mCommentTotal = 0   //评论总数
    /**
     * True while the reply list is shown, from clickMoreComment until closeReplyView; a text-only
     * send then always goes to replyComment.
     */
    private var isMoreView = false   //判断是否点击评论巴拉进入更多评论
    /**
     * True after a comment or child reply in the main list is tapped, until
     * setDefaultCommentArticle or closeReplyView clears it.
     */
    private var isReply = false  //判断是否处于回复评论状态

    /**
     * 显示评论列表
     * @param mPrivate Int
     * @param userId Int
     * @param nickname String
     * @param commentCount Int
     * @param body Function0<Unit>
     */
    fun showDialog(mPrivate: Int, userId: Int, nickname: String, commentCount: Int, body: () -> Unit = {}) {
        this.mPrivate = mPrivate //传进来了本文人的权限
        this.diaryUserId = userId //传进来了本文人的Id
        this.diaryUserName = nickname //传进来了本文人的昵称
        this.mCommentTotal = commentCount //初始评论总数
        isMoreView = false
        isReply = false
        mCommentId = 0
        pId = 0
        // Builds a new sheet on every call, so views are bound again each time the panel opens.
        mDialog = MyBottomSheetDialog(activity)
        val size = Point()
        activity.windowManager.defaultDisplay.getRealSize(size)
        // Sheet height is 70% of the full display height; for example, a 2400 px tall display
        // gives a peek height of 1680 px.
        val height = (size.y * 0.7).toInt()
        mDialog?.behavior?.peekHeight = height
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_article_comment, null)
        val center =  view.findViewById<ConstraintLayout>(R.id.clCenter)
        val lp = center.layoutParams
        // The centre area gets the sheet height minus 42dp; at density 3 that is 1680 − 126 = 1554
        // px.
        lp.height = height - ConvertUtils.dp2px(42f)
        center.layoutParams = lp
        initUI(view)
        // initData starts a coroutine on the main dispatcher, so its result is applied only after
        // this method returns and the content view has been set.
        initData(body)
        mDialog?.setContentView(view)
        mDialog?.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI(view: View) {
        val mClInput = view.findViewById<ConstraintLayout>(R.id.clBottom)   //评论框和发送按钮
        // The input bar is shown only when mPrivate is exactly 1.
        if (mPrivate == 1) {
            mClInput.visibility = View.VISIBLE
        } else {
            mClInput.visibility = View.GONE
        }
        mEdtComment = view.findViewById(R.id.edtComment)//评论的editText
        mTvTitle = view.findViewById(R.id.tv_title_pop)
        mIvAlbum = view.findViewById(R.id.ivAlbum) //打开相册
        mTvSend = view.findViewById(R.id.tvSend)   //发送评论
        mIvDelete = view.findViewById(R.id.ivDelete) //删除上传的图片
        mIvBack = view.findViewById(R.id.iv_back) //返回键
        mIvClose = view.findViewById(R.id.iv_close) //关闭键
        mRecyclerView = view.findViewById(R.id.rv_comment)
        mMoreRecyclerView = view.findViewById(R.id.mMoreRecyclerView)
        mRlPhoto = view.findViewById(R.id.rlPhoto)
        mEmptyView = view.findViewById(R.id.emptyView)
        mProgressBar = view.findViewById(R.id.progressBar)
        mIvPhoto = view.findViewById(R.id.ivPhoto)
        // A new loading view per showDialog, tied to the current activity.
        loadingDialog = ProgressLoading(activity)
        mEdtComment?.hint = "回复@$diaryUserName："
        mTvTitle?.text = "共" + mCommentTotal + "条评论"
        mIvAlbum?.setOnClickListener {
            choosePhoto()
        }
        mTvSend?.setOnClickListener {
            sendComment()
        }
        mIvDelete?.setOnClickListener {
            mPhotoPath = ""
            mRlPhoto?.visibility = View.GONE
        }
        mIvBack?.setOnClickListener {
            mDialog?.dismiss()
        }
        mIvClose?.setOnClickListener {
            closeReplyView()
        }
        // The adapters are fields that outlive one sheet, so old rows from a previous opening are
        // cleared here.
        mCommentAdapter.setList(emptyList())
        mCommentAdapter.setDiaryUserId(diaryUserId) //传进去了本文作者的userId
        mCommentAdapter.setListener(this@DiaryCommentDialog) //评论列表的监听
        // Moves to the next page before fetching; getComment undoes the step if the request
        // returns nothing.
        mCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mCommentPage++
            getComment()
        }
        mCommentAdapter.loadMoreModule.isAutoLoadMore = true   //自动触发上拉加载
        mCommentAdapter.loadMoreModule.loadMoreView = ArticleCommentLoadMoreView()   //设置loadmore的style
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.adapter = mCommentAdapter
        // Touching the comment list hides the keyboard and, if a reply was being written, returns
        // the input to commenting on the diary. Returning false lets the list still scroll and
        // deliver clicks.
        mRecyclerView?.setOnTouchListener(View.OnTouchListener { _, _ ->
            KeyboardUtils.hideSoftInput(activity)
            if (isReply) setDefaultCommentArticle()
            false
        })

        mReplyAdapter.setList(emptyList())
        mReplyAdapter.setListener(this@DiaryCommentDialog)
        mReplyAdapter.loadMoreModule.setOnLoadMoreListener {
            mReplyPage++
            getReply()
        }
        mReplyAdapter.loadMoreModule.isAutoLoadMore = true
        mReplyAdapter.loadMoreModule.loadMoreView = ArticleCommentLoadMoreView()
        mMoreRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mMoreRecyclerView?.adapter= mReplyAdapter
        // Unlike the main list, a touch here keeps the current reply target and only hides the
        // keyboard.
        mMoreRecyclerView?.setOnTouchListener(View.OnTouchListener { _, _ ->
            KeyboardUtils.hideSoftInput(activity)
            false
        })
    }

    private var loadingDialog: ProgressLoading? = null

    /**
     * Returns without a message when BlackUtil.userIsBlack reports true for the author, and shows
     * a toast on empty text. With an image it uploads first and then posts a top-level comment.
     * Without one, the reply flags choose between replyComment and a plain comment. The loading
     * view is hidden on each result path or by the exception handler.
     */
    private fun sendComment() {
        if (BlackUtil.userIsBlack(activity, diaryUserId.toString())) return
        mEdtComment?.let {
            val content = it.text.toString()
            if (StringUtils.isEmpty(content)) {
                ToastUtil.showShort(activity, R.string.scrap_needed_input)
                return
            }
            loadingDialog?.showLoading()
            if (!StringUtils.isEmpty(mPhotoPath)) {
                // The text is read again from the input when the upload finishes, so any edit made
                // during the upload is what gets sent.
                UploadAttachmentManager.getInstance().uploadAttachment(mPhotoPath, object : UploadAttachmentCallBack{
                    override fun onSuccess(key: String) {
                        val imgH = QYBitmapUtil.getImageH(mPhotoPath)
                        val imgW = QYBitmapUtil.getImageW(mPhotoPath)
                        // The image URL is the attachment base plus the returned key, and the
                        // width and height are measured from the local file.
                        sendComment(mEdtComment!!.text.toString(), URLConstant.ATTACHMENT_URL + key, imgW, imgH)
                    }

                    override fun onFail() {
                        ToastUtil.showShort(activity, R.string.uploadImgFail)
                        loadingDialog?.hideLoading()
                    }

                })
            } else {
                // The reply modes clear mPhotoPath and hide the album button, so replies normally
                // arrive here without an image.
                if (isReply || isMoreView) {
                    replyComment(content)
                } else {
                    sendComment(content, "", 0, 0)
                }
            }
        }
    }

    /**
     * Posts a top-level comment. On success it broadcasts event 4002 with the diary id, handles
     * the reward result and shows the seven-day reminder when the per-user preference is set. It
     * then reloads page 0 and clears the image and the input.
     */
    private fun sendComment(content: String, imgUrl: String, imgW: Int, imgH: Int) {

        mScope.launch {
            when (val result = DiaryRepository.getInstance().comment(diaryId, diaryUserId, content, imgUrl, imgUrl, imgW, imgH)) {
                is Result.Success -> {
                    loadingDialog?.hideLoading()
                    RxBus.getDefault().post(RxBusEvent(4002, diaryId))
                    CommentResultManager.disposeCommentReward(activity, result.data)
                    val userInfo = UserInfo.getUserInfo()
                    val reminder = SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + userInfo.userId)
                    if (reminder) {
                        SevenDaySignInRewardReminderDialog(activity).show()
                    }
                    // Reloads from page 0 rather than inserting locally, so the new comment shows
                    // up where the server places it.
                    initData()
                    mPhotoPath = ""
                    mRlPhoto?.visibility = View.GONE
                    mEdtComment?.setText("")
                    mCommentTotal += 1   //总评论数+1
                    mTvTitle?.text = "共" + mCommentTotal + "条评论"
                    KeyboardUtils.hideSoftInput(activity)
                }
                is Result.Error -> {
                    loadingDialog?.hideLoading()
                    CommentResultManager.disposeCommentError(activity, result.exception)
                }

            }
        }
    }

    /**
     * Sends a reply using mCommentUserId, mCommentId and pId. In the main list it appends the
     * reply locally to the matching top-level comment and returns to the default state. In the
     * reply view it reloads the reply list from page 0. The title is refreshed only in the main
     * list; closeReplyView updates it later.
     */
    private fun replyComment(content: String) {
        mScope.launch {
            when (val result = DiaryRepository.getInstance().reply(diaryId, mCommentUserId, mCommentId, pId, content)) {
                is Result.Success -> {
                    loadingDialog?.hideLoading()
                    RxBus.getDefault().post(RxBusEvent(4002, diaryId))
                    CommentResultManager.disposeCommentReward(activity, result.data)
                    val userInfo = UserInfo.getUserInfo()
                    val reminder = SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + userInfo.userId)
                    if (reminder) {
                        SevenDaySignInRewardReminderDialog(activity).show()
                    }
                    mEdtComment?.setText("")
                    mCommentTotal += 1  //总评论数+1
                    if (!isMoreView) {
                        mTvTitle?.text = "共" + mCommentTotal + "条评论"
                        // Linear scan for the first top-level comment whose id equals mCommentId.
                        // If none is loaded, nothing is added locally, but the total still rises.
                        for (i in 0 until mCommentAdapter.data.size) {
                            val bean = mCommentAdapter.data[i]
                            if (mCommentId == bean.comment_id) {
                                val recommentBean = RecommentBean()
                                recommentBean.comment_id = result.data.comment_id.toInt()
                                recommentBean.owner_id = UserInfo.getUserInfo().userId
                                recommentBean.nickname = UserInfo.getUserInfo().nickname
                                // Empty when the target is a top-level comment (clickComment), or
                                // the child's nickname when set by clickChildComment.
                                recommentBean.recv_name = recvName
                                recommentBean.content = content
                                recommentBean.create_time = TimeUtils.getNowString()
                                recommentBean.avtar = bean.avtar
                                // Copies the replies into a new mutable list and assigns it back,
                                // so the bean ends up holding a fresh list object.
                                val recomments = bean.recomments.toMutableList() //新加的评论元素之前先把原ArrayList取出来
                                recomments.add(recommentBean) //原来的评论item，把新加进来的RecommentBean加进去
                                bean.recomments = recomments
                                bean.count = bean.count +1
                                mCommentAdapter.notifyItemChanged(i)
                                break
                            }
                        }
                        setDefaultCommentArticle()
                    } else {
                        initReplyData()
                    }
                }
                is Result.Error ->{
                    loadingDialog?.hideLoading()
                    CommentResultManager.disposeCommentError(activity, result.exception)
                }
            }
        }

    }

    //检测防抖
    private var isDeleteRequest = false
    override fun deleteComment(position: Int) {
        if (isDeleteRequest) return
        // Positions at or past the end of the loaded data are ignored.
        if (position >= mCommentAdapter.data.size) return
        isDeleteRequest = true
        val bean = mCommentAdapter.data[position]
        val id = bean.comment_id
        mScope.launch {
            // A null result counts as a failure and shows nothing; any non-null result counts as
            // success.
            when (DiaryRepository.getInstance().deleteComment(id)) {
                null -> {
                    isDeleteRequest = false
                }
                else -> {
                    isDeleteRequest = false

                    // The count carried by event 4003 is the loaded replies plus the comment
                    // itself; a comment holding 2 replies gives 3.
                    RxBus.getDefault().post(RxBusEvent(4003, diaryId, (bean.recomments?.size ?: 0) + 1))

                    ToastUtil.showShort(activity, R.string.delete_success)
                    mCommentAdapter.removeAt(position)

                    // For example, a total of 20 minus a comment holding 2 replies leaves 17.
                    mCommentTotal -= (bean.recomments?.size ?: 0) + 1 //评论总量减去删掉的数量
                    mCommentCount -= 1  //额外评论数量减1
                    mCommentAdapter.setCommentCount(mCommentCount)  //更新count
                    mCommentAdapter.notifyDataSetChanged()  //item数量发生变化了，刷新全部
                    mTvTitle?.text = "共" + mCommentTotal + "条评论"  //更新表头
                }
            }
        }
    }

    /**
     * Fetches page mCommentPage with 10 items per page. A full page keeps load-more open, while a
     * shorter or empty page ends it. Page 0 replaces the list and the count, and later pages
     * append. body runs only after a successful fetch. A null result marks load-more as failed and
     * steps the page back.
     */
    private fun getComment( body: () -> Unit = {}) {
        mScope.launch {
            DiaryRepository.getInstance().getComments(diaryId, diaryUserId, mCommentPage, 10)?.let { result ->
                mProgressBar?.visibility = View.GONE
                // In the reply view the main list stays hidden and the shared empty view is left
                // to getReply.
                if (!isMoreView) {
                    mRecyclerView?.visibility = View.VISIBLE
                    if (mCommentPage == 0) {
                        mEmptyView?.setEmptyView(result.comments)
                    }
                }
                mCommentAdapter.loadMoreModule.isEnableLoadMore = true
                if (!result.comments.isNullOrEmpty()) {
                    // For example, 10 items call loadMoreComplete so the next page can load, while
                    // 7 items call loadMoreEnd.
                    if (result.comments.size < 10) {
                        mCommentAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mCommentAdapter.loadMoreModule.loadMoreComplete()
                    }
                    if (mCommentPage == 0) {
                        mCommentAdapter.setCommentCount(result.count)
                        mCommentCount = result.count //额外评论数量
                        mCommentAdapter.setList(result.comments)
                    } else {
                        mCommentAdapter.addData(result.comments)
                    }
                } else {
                    mCommentAdapter.loadMoreModule.loadMoreEnd()
                }
                // Posted to the list so body runs after the list update has been queued.
                mRecyclerView?.post { body() }
            } ?: run {
                mProgressBar?.visibility = View.GONE
                mCommentAdapter.loadMoreModule.isEnableLoadMore = true
                mCommentAdapter.loadMoreModule.loadMoreFail()
                if (mCommentPage > 0) {
                    // Page 0 is never stepped below zero; for example, a failed page 3 returns the
                    // index to 2.
                    mCommentPage--
                }
            }
        }
    }

//点击评论内的评论巴拉后会调用getReply()
    private fun getReply() {
        mScope.launch {
            // Uses the same paging rules as getComment, for replies under mCommentId. mCommentBean
            // must already be set, which clickMoreComment does before calling initReplyData.
            when(val result = DiaryRepository.getInstance().getCommentReply(diaryId, diaryUserId, mCommentId, mReplyPage, 10)) {
                null -> {
                    mReplyAdapter.loadMoreModule.isEnableLoadMore = true
                    mReplyAdapter.loadMoreModule.loadMoreFail()
                    if (mReplyPage > 0) {
                        mReplyPage--
                    }
                }
                else -> {
                    if (mReplyPage == 0) {
                        // The empty view is shared with the main list, and here it reflects the
                        // reply results.
                        mEmptyView?.setEmptyView(result.recomments)
                    }
                    mReplyAdapter.loadMoreModule.isEnableLoadMore = true
                    if (!result.recomments.isNullOrEmpty()) {
                        if (result.recomments.size < 10) {
                            mReplyAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            mReplyAdapter.loadMoreModule.loadMoreComplete()
                        }
                        // On page 0 the parent comment is copied field by field into a
                        // RecommentBean and inserted at index 0, so it shows above its replies.
                        // After this, reply positions in the adapter are shifted by one. When page
                        // 0 is empty, no parent row is added.
                        if (mReplyPage == 0) {
                            mReplyAdapter.setReplyCount(result.count)
                            mReplyAdapter.setList(result.recomments)
                            val recommentBean = RecommentBean()
                            recommentBean.apply {
                                avtar = mCommentBean.avtar
                                comment_id = mCommentBean.comment_id
                                content = mCommentBean.content
                                create_time = mCommentBean.create_time
                                diary_id = mCommentBean.diary_id
                                flag = mCommentBean.flag
                                img = mCommentBean.img
                                like = mCommentBean.like
                                nickname = mCommentBean.nickname
                                owner_id = mCommentBean.owner_id
                                pid = mCommentBean.pid
                                prid = mCommentBean.prid
                                recv_name = mCommentBean.recv_name
                                status = mCommentBean.status
                                user_id = mCommentBean.user_id
                                user = mCommentBean.user
                            }
                            // Inserted after setList so the parent row stays first. clickReply on
                            // this row targets the parent comment itself.
                            mReplyAdapter.addData(0, recommentBean)
                        } else {
                            mReplyAdapter.addData(result.recomments)
                        }
                    } else {
                        mReplyAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }
    }
    /**
     * Resets to page 0 so getComment replaces the list instead of appending.
     */
    private fun initData(body: () -> Unit = {}) {
        mCommentPage = 0
        getComment(body)
    }

    /**
     * Resets to page 0 so getReply rebuilds the list, including the parent row.
     */
    private fun initReplyData() {
        mReplyPage = 0
        getReply()
    }

    private var recvName = ""  //点评论是空的，点了评论上面的回复和评论内的回复获得了值

    /**
     * Makes the tapped top-level comment the reply target: mCommentId and pId both take its id,
     * recvName is cleared and the image option is removed. It also focuses the input and opens the
     * keyboard.
     */
    override fun clickComment(position: Int) {  //点击评论item框
        if (mPrivate == 0) return
        val item = mCommentAdapter.data[position]
        mRecyclerView?.scrollToPosition(position)  //滚动到点击的item
        isReply = true
        mPhotoPath = ""
        recvName = ""
        mRlPhoto?.visibility = View.GONE //不能传图
        mIvAlbum?.visibility = View.GONE
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + item.nickname + "："
            it.requestFocus() //弹出键盘获取焦点
            KeyboardUtils.showSoftInput(activity)
        }
        mCommentUserId = item.user_id  //被评论者的用户Id
        mCommentId = item.comment_id //被评论者的评论Id
        pId = item.comment_id  //被评论者的评论Id
    }

    /**
     * Targets a child reply inside a main-list comment: mCommentId is the parent's id and pId is
     * the child's. The child's nickname is stored in recvName for the reply row added locally.
     */
    override fun clickChildComment(commentBean: CommentBean, reCommentBean: RecommentBean) {
        if (mPrivate == 0) return
        isReply = true
        mPhotoPath = ""
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        recvName = reCommentBean.nickname
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + reCommentBean.nickname + "："
            it.requestFocus()
            KeyboardUtils.showSoftInput(activity)
        }
        mCommentUserId = reCommentBean.user_id
        mCommentId = commentBean.comment_id
        pId = reCommentBean.comment_id
    }

    /**
     * Switches to the reply view for the tapped comment; this is not blocked for private diaries.
     * mCommentBean is assigned first because getReply copies it into the parent row. isReply stays
     * unchanged, since isMoreView alone routes sends to replyComment.
     */
    override fun clickMoreComment(position: Int) {
        mCommentBean = mCommentAdapter.data[position]
        mCommentUserId = mCommentBean.user_id
        pId = mCommentBean.comment_id
        isMoreView = true
        mPhotoPath = ""
        mRecyclerView?.visibility = View.GONE
        mMoreRecyclerView?.visibility = View.VISIBLE
        mIvClose?.visibility = View.VISIBLE
        mIvBack?.visibility = View.GONE
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        mCommentId = mCommentBean.comment_id
        mTvTitle?.text = "评论详情"
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + mCommentBean.nickname + "："
        }
        KeyboardUtils.hideSoftInput(activity)
        initReplyData() //更新二级评论
    }

    /**
     * Keeps mCommentId on the parent comment and points pId at the tapped row. recvName is left as
     * it is, because replies sent from this view are reloaded rather than built locally.
     */
    override fun clickReply(position: Int) {
        if (mPrivate == 0) return  //私密日记不让评论
        val item = mReplyAdapter.data[position] //item就是点击的那一条评论
        mCommentUserId = item.user_id //被评论的用户id
        mCommentId = mCommentBean.comment_id //初始评论的id
        pId = item.comment_id //被评论的人的评论id
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + item.nickname + "："
            it.requestFocus()
            KeyboardUtils.showSoftInput(activity)
        }
    }

    /**
     * Opens a single-choice gallery picker with compression into the cache folder and the camera
     * turned off. The picker returns its result to the activity under request code 188; this class
     * receives the chosen path only through setPhoto.
     */
    private fun choosePhoto() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style)
            .imageSpanCount(4) // 设置相册Activity列表一行几个照片
            .selectionMode(1) // 单选
            .previewImage(true) // 查看大图
            .isCamera(false)
            .isZoomAnim(true)
            .compress(true)
            .minSelectNum(1) // 最小选择数
            .compressSavePath(SystemUtil.getCacheFolder())
            .synOrAsy(false)
            .isGif(false)
            .selectionMedia(ArrayList())
            .minimumCompressSize(50)
            .forResult(188)
    }

    /**
     * Needs showDialog to have bound the views first, because mIvPhoto is dereferenced with !!.
     */
    fun setPhoto(path: String) {
        mPhotoPath = path
        mRlPhoto?.visibility = View.VISIBLE
        GlideImageLoader.loadImage(mIvPhoto!!, mPhotoPath)
    }

    /**
     * Returns the input to commenting on the diary itself: the ids are cleared, the hint shows the
     * author's name and the album button comes back.
     */
    private fun setDefaultCommentArticle() {
        mCommentId = 0
        pId = 0
        isReply = false
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@$diaryUserName："
        mIvAlbum?.visibility = View.VISIBLE
    }

    /**
     * Leaves the reply view and restores the main list and the default input state. The reply
     * adapter is emptied so the next opening starts blank, and the title shows a total that
     * includes replies sent from the reply view.
     */
    private fun closeReplyView() {
        isMoreView = false
        mIvClose?.visibility = View.GONE
        mIvBack?.visibility = View.VISIBLE
        mMoreRecyclerView?.visibility = View.GONE
        mRecyclerView?.visibility = View.VISIBLE
        mPhotoPath = ""
        isReply = false
        mIvAlbum?.visibility = View.VISIBLE
        mCommentId = 0
        pId = 0
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@$diaryUserName："
        mTvTitle?.text = "共" + mCommentTotal + "条评论"
        mReplyAdapter.setList(emptyList())
        KeyboardUtils.hideSoftInput(activity)

    }

    /**
     * Catches any exception thrown in a mScope coroutine. It hides the loading view and clears
     * isDeleteRequest so later deletes are not blocked, then shows a developer toast.
     */
    private val mExceptionHandler: CoroutineExceptionHandler = object: AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            loadingDialog?.hideLoading()
            isDeleteRequest = false
            ToastUtil.showDevToast(activity, "测试可见:" + exception)
        }

    }

    /**
     * Created on first use. SupervisorJob keeps one failed request from cancelling the others, and
     * Dispatchers.Main lets the results update views directly.
     */
    private val mScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main + mExceptionHandler)
    }

    /**
     * Sizes its window to 70% of the display height, anchors it to the bottom and makes the status
     * bar transparent.
     */
    private class MyBottomSheetDialog(activity: Activity) :
        BottomSheetDialog(activity, R.style.BottomDialogTheme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // create a height percentage of the screen
            val window = window
            if (window != null) {
                val size = Point()
                window.windowManager.defaultDisplay.getRealSize(size)
                val height = (size.y * 0.7).toInt()
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                window.setGravity(Gravity.BOTTOM)
            }
            // On Android 7.0 and later it also uses reflection to set a private field of the
            // window's decor view to transparent. If the class or field is missing, the exception
            // is printed and the dialog still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window?.statusBarColor = Color.TRANSPARENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val field = Class.forName("com.android.internal.policy.DecorView")
                            .getDeclaredField("mSemiTransparentStatusBarColor")
                        field.isAccessible = true
                        field.setInt(window?.decorView, Color.TRANSPARENT) //改为透明
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Back dismisses the sheet directly; other keys go to the default handling.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                // Returning true consumes the back key, so default handling does not run after
                // dismiss.
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
    }
}
