/*
 * Shows a bottom sheet that lists one scrap's comments and can switch to a second list showing the
 * replies under a single comment. It can also post comments, replies and image comments through
 * ScrapRepository. showDialog builds the sheet, initUI wires the views and both adapters, and
 * initData loads comment page 0; the adapters then call back into the listener overrides, which
 * switch the input between commenting on the scrap and replying. Shared fields (isReply,
 * isMoreView, mCommentId, pId, mCommentUserId, recvName, photoPath) decide which request
 * sendComment makes and which path it builds. Lists load 10 items per page, and each page counter
 * is advanced before a load and stepped back if it fails. choosePhoto only opens the picker with
 * request code 188; the chosen file enters through the public setPhoto.
 */
package com.zhy.qianyan.scrap.dialog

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
import android.view.WindowManager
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
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.module.ScrapModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.scrap.adapter.CommentListAdapterKt
import com.zhy.qianyan.scrap.adapter.ReplyAdapter
import com.zhy.qianyan.scrap.bean.CommentBean
import com.zhy.qianyan.scrap.bean.CommentBeans
import com.zhy.qianyan.scrap.bean.RecommentBean
import com.zhy.qianyan.scrap.bean.RecommentBeans
import com.zhy.qianyan.utils.BlackUtil
import com.zhy.qianyan.utils.CommentResultManager
import com.zhy.qianyan.utils.MobClickAgentUtil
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

/**
 * Every request path starts with scrapId, and showDialog can be called again on the same instance:
 * it resets the reply state and builds a fresh sheet, while both adapters are kept and reused.
 */
@SuppressLint("SetTextI18n")
class ScrapCommentDialog(private val activity: Activity, private val scrapId: Int) : CommentListAdapterKt.CommentListener, ReplyAdapter.ReplyListener {
    private val mCommentAdapter = CommentListAdapterKt()
    /**
     * Only clickMoreComment assigns this, so getReply and clickReply read it correctly only after
     * some comment's detail view has been opened.
     */
    private lateinit var mCommentBean: CommentBean
    /**
     * Count shown in the title: seeded from the caller, raised by one after each successful post
     * (replies included) and lowered by one after a delete.
     */
    private var mCommentTotal = 0
    /**
     * Count the server returned with the latest non-empty comment page; it is handed to the
     * comment adapter and lowered by one on delete.
     */
    private var mCommentCount = 0
    private var mDialog: MyBottomSheetDialog? = null
    private var mRecyclerView: RecyclerView? = null
    private var mEdtComment: EditText? = null
    private var mIvAlbum: ImageView? = null
    private var mTvSend: TextView? = null
    private var mTvTitle: TextView? = null
    private var mIvDelete: ImageView? = null
    private var mIvClose: ImageView? = null
    private var mIvBack: ImageView? = null
    private var mMoreRecyclerView: RecyclerView? = null
    private val mReplyAdapter = ReplyAdapter()
    /**
     * True while the reply detail list is shown instead of the comment list; with isReply it
     * routes a text-only send to replyComment.
     */
    private var isMoreView = false
    /**
     * Set by clickComment and clickChildComment; while true, touching the main list or a
     * successful reply resets the input back to scrap-level commenting.
     */
    private var isReply = false
    private var mRlPhoto: RelativeLayout? = null
    private var mIvPhoto: RoundCornerImageView? = null
    private var scrapUserName = ""
    private var scrapUserId = 0
    private var mEmptyView: CustomEmptyView? = null
    private var mProgressBar: ProgressBar? = null
    private var userInfo: UserBean? = null
    private var loadingDialog: ProgressLoading? = null
    /**
     * Empty means no attachment; any other value makes sendComment upload this file before
     * posting.
     */
    private var photoPath = ""

    /**
     * Resets the reply target before anything is built, so a reused instance never replies to a
     * comment picked in an earlier session. initUI must run before initData, because getComment's
     * callback touches the views it binds. body is run once the first comment page has loaded.
     */
    fun showDialog(userInfo: UserBean, commentCount: Int, body: () -> Unit = {}) {
        this.userInfo = userInfo
        scrapUserId = userInfo.user_id
        scrapUserName = userInfo.nickname
        mCommentTotal = commentCount
        isMoreView = false
        isReply = false
        mCommentId = 0
        pId = 0
        mDialog = MyBottomSheetDialog(activity)
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        // The sheet is 70% of the full screen height, including system bars: a 2400 px tall screen
        // gives a peek height of 1680 px.
        val height = (realSize.y * 0.7).toInt()
        mDialog?.behavior?.peekHeight = height
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_article_comment, null)
        val clCenter: ConstraintLayout = contentView.findViewById(R.id.clCenter)
        val layoutParams: ViewGroup.LayoutParams = clCenter.layoutParams
        // The centre area gets the sheet height minus 42 dp, so with the 1680 px example and 42 dp
        // equal to 126 px, it is 1554 px tall.
        layoutParams.height = height - ConvertUtils.dp2px(42F)
        clCenter.layoutParams = layoutParams
        initUI(contentView)
        initData(body)
        mDialog?.setContentView(contentView)
        mDialog?.show()
    }

    /**
     * Binds every view and sets up both lists. The hint and title read scrapUserName and
     * mCommentTotal, which showDialog assigns before calling this.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initUI(contentView: View) {
        mEdtComment = contentView.findViewById(R.id.edtComment)
        mTvTitle = contentView.findViewById(R.id.tvTitle)
        mIvAlbum = contentView.findViewById(R.id.ivAlbum)
        mTvSend = contentView.findViewById(R.id.tvSend)
        mIvDelete = contentView.findViewById(R.id.ivDelete)
        mIvBack = contentView.findViewById(R.id.ivBack)
        mIvClose = contentView.findViewById(R.id.ivClose)
        mRecyclerView = contentView.findViewById(R.id.rvComment)
        mMoreRecyclerView = contentView.findViewById(R.id.mMoreRecyclerView)
        mRlPhoto = contentView.findViewById(R.id.rlPhoto)
        mEmptyView = contentView.findViewById(R.id.mEmptyView)
        mProgressBar = contentView.findViewById(R.id.progressBar)
        mIvPhoto = contentView.findViewById(R.id.ivPhoto)
        loadingDialog = ProgressLoading(activity)

        // The hint names the scrap owner, which is the default reply target.
        mEdtComment?.hint = "回复@$scrapUserName："
        mTvTitle?.text = "共" + mCommentTotal + "条评论"
        mIvAlbum?.setOnClickListener { choosePhoto() }
        mTvSend?.setOnClickListener {
            sendComment()
        }
        mIvDelete?.setOnClickListener {
            photoPath = ""
            mRlPhoto?.visibility = View.GONE
        }

        // The back icon closes the whole sheet, while the close icon, shown only in the detail
        // view, returns to the comment list.
        mIvBack?.setOnClickListener {
            mDialog?.dismiss()
        }

        mIvClose?.setOnClickListener {
            closeReplyView()
        }

        mCommentAdapter.apply {
            setScarpUserId(scrapUserId)
            setListener(this@ScrapCommentDialog)
            loadMoreModule.apply {
                // The page is advanced before the request; getComment steps it back on failure, so
                // a retry asks for the same page.
                setOnLoadMoreListener { mCommentPage++;getComment() }
                isAutoLoadMore = true
                loadMoreView = ArticleCommentLoadMoreView()
            }
        }

        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = mCommentAdapter
            // Touching the list hides the keyboard and drops any pending reply target. Returning
            // false lets the list still receive the touch and scroll.
            it.setOnTouchListener { _, _ ->
                KeyboardUtils.hideSoftInput(activity)
                if (isReply) setDefaultCommentArticle()
                false
            }
        }

        mReplyAdapter.apply {
            setListener(this@ScrapCommentDialog)
            loadMoreModule.apply {
                // Same paging scheme as the comment list; getReply undoes the increment if the
                // request fails.
                setOnLoadMoreListener { mReplyPage++;getReply() }
                isAutoLoadMore = true
                loadMoreView = ArticleCommentLoadMoreView()
            }
        }

        mMoreRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = mReplyAdapter
            it.setOnTouchListener { _, _ ->
                KeyboardUtils.hideSoftInput(activity)
                false
            }
        }
    }

    /**
     * Checks the blacklist against the scrap owner and returns without a message if that check is
     * true. Empty input shows a toast and sends nothing. With an attached photo it uploads first
     * and always posts a top-level comment. Without one it replies when isReply or isMoreView is
     * set, and otherwise posts to the scrap.
     */
    private fun sendComment() {
        if (BlackUtil.userIsBlack(activity, scrapUserId.toString())) {
            return
        }
        val content = mEdtComment?.text?.toString() ?: return
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(activity, R.string.scrap_needed_input)
            return
        }
        // Every branch below ends by hiding this loading dialog, either in its success callback or
        // its failure callback.
        loadingDialog?.showLoading()
        if (!StringUtils.isEmpty(photoPath)) {
            UploadAttachmentManager.getInstance()
                .uploadAttachment(
                    photoPath,
                    object : UploadAttachmentCallBack {
                        // The text is read again from the EditText at upload time rather than
                        // reusing content, and the image size is measured from the local file
                        // before posting.
                        override fun onSuccess(key: String) {
                            val iH = QYBitmapUtil.getImageH(photoPath)
                            val w = QYBitmapUtil.getImageW(photoPath)
                            sendComment(mEdtComment!!.text.toString(), URLConstant.ATTACHMENT_URL + key, w, iH)
                        }

                        override fun onFail() {
                            ToastUtil.showShort(
                                activity,
                                R.string.uploadImgFail
                            )
                            loadingDialog?.hideLoading()
                        }
                    })
        } else {
            if (isReply || isMoreView) {
                replyComment(content)
            } else {
                sendComment(content, "", 0, 0)
            }
        }
    }

    /**
     * Posts a top-level comment to a path such as "/api/scrap/12/34/comment" for scrapId 12 and
     * owner 34. On success it reloads comment page 0 through initData rather than inserting the
     * new row, then clears the photo and input and raises the title count.
     */
    private fun sendComment(content: String, imageUrl: String, imgW: Int, imgH: Int) {
        val sb = StringBuilder()
            .append("/api/scrap")
            .append("/")
            .append(scrapId)
            .append("/")
            .append(scrapUserId)
            .append("/comment")
        ScrapRepository.getInstance().scrapBookComment(sb.toString(), content, imageUrl, imageUrl, imgW, imgH, scrapId, object : OnRepositoryCallback<CommentResponse> {
            override fun onSuccess(response: CommentResponse) {
                RxBus.getDefault().post(RxBusEvent(2006))
                ScrapModule.scrapCommentSuccess(scrapId)
                CommentResultManager.disposeCommentReward(activity, response)
                // The reminder dialog appears only when the stored flag for the logged-in user's
                // id is true.
                if (SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId)) {
                    SevenDaySignInRewardReminderDialog(activity).show()
                }
                MobClickAgentUtil.onEvent(activity, "647", "评论成功")
                initData()
                loadingDialog?.hideLoading()
                photoPath = ""
                mRlPhoto?.visibility = View.GONE
                mEdtComment?.setText("")
                mCommentTotal++
                mTvTitle?.text = "共" + mCommentTotal + "条评论"
                KeyboardUtils.hideSoftInput(activity)
            }

            override fun onFailure(throwable: Throwable) {
                loadingDialog?.hideLoading()
                CommentResultManager.disposeCommentError(activity, throwable)
            }
        })
    }

    /**
     * Posts a reply to a path that carries the target user and thread, for example
     * "/api/scrap/12/56/78/comment" for user 56 and comment 78, and sends pId as the comment being
     * answered.
     */
    private fun replyComment(content: String) {
        val sb = StringBuilder()
            .append("/api/scrap")
            .append("/")
            .append(scrapId)
            .append("/")
            .append(mCommentUserId)
            .append("/")
            .append(mCommentId)
            .append("/comment")
        ScrapRepository.getInstance().scrapBookComment(sb.toString(), content, pId, object : OnRepositoryCallback<CommentResponse> {
            override fun onSuccess(response: CommentResponse) {
                RxBus.getDefault().post(RxBusEvent(2006))
                ScrapModule.scrapCommentSuccess(scrapId)
                CommentResultManager.disposeCommentReward(activity, response)
                if (SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId)) {
                    SevenDaySignInRewardReminderDialog(activity).show()
                }
                MobClickAgentUtil.onEvent(activity, "647", "评论成功")
                loadingDialog?.hideLoading()
                mEdtComment?.setText("")
                mCommentTotal++
                if (!isMoreView) {
                    mTvTitle?.text = "共" + mCommentTotal + "条评论"
                    // Scans for the first row whose comment_id equals mCommentId; if no row
                    // matches, the list is left as it was and only the title changes.
                    for (i in 0 until mCommentAdapter.data.size) {
                        val commentBean: CommentBean = mCommentAdapter.data[i] as CommentBean
                        if (mCommentId == commentBean.comment_id) {
                            val reCommentBean = RecommentBean()
                            reCommentBean.comment_id = response.comment_id.toInt()
                            reCommentBean.owner_id = UserInfo.getUserInfo().userId
                            reCommentBean.nickname = UserInfo.getUserInfo().nickname
                            // recvName is empty when replying to the top-level comment and holds
                            // the child's nickname when answering a child reply.
                            reCommentBean.recv_name = recvName
                            reCommentBean.content = content
                            reCommentBean.create_time = TimeUtils.getNowString()
                            reCommentBean.avtar = commentBean.avtar

                            // Appends by copying into a new list and assigning it back, so the old
                            // list object itself is never changed.
                            val mutableList = commentBean.recomments.toMutableList()
                            mutableList.add(reCommentBean)
                            commentBean.recomments = mutableList

                            // Only this one row is redrawn; the reply count shown for the comment
                            // rises by one.
                            commentBean.count++
                            mCommentAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                    // Clears the reply target so the next send goes to the scrap again.
                    setDefaultCommentArticle()
                } else {
                    initReplyData()
                }
            }

            override fun onFailure(throwable: Throwable) {
                loadingDialog?.hideLoading()
                CommentResultManager.disposeCommentError(activity, throwable)
            }
        })
    }

    /**
     * Opens the gallery for one image (selectionMode 1) with no camera and no GIFs, compressing
     * the choice into the cache folder. The result goes to the activity under request code 188,
     * not to this class.
     */
    private fun choosePhoto() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style)
            .imageSpanCount(4)
            .selectionMode(1)
            .previewImage(true)
            .isCamera(false)
            .isZoomAnim(true)
            .compress(true)
            .minSelectNum(1)
            .compressSavePath(SystemUtil.getCacheFolder())
            .synOrAsy(false)
            .isGif(false)
            .selectionMedia(ArrayList())
            .minimumCompressSize(50)
            .forResult(188)
    }

    private var mReplyPage = 0
    /**
     * User id placed in the reply path, taken from whichever comment or child reply was tapped.
     */
    private var mCommentUserId = 0
    /**
     * Top-level comment whose thread is targeted; 0 means no reply target.
     */
    private var mCommentId = 0
    /**
     * Comment actually being answered: it equals mCommentId for a top-level comment and holds the
     * child's id for a child reply.
     */
    private var pId = 0

    /**
     * Loads one page of replies for mCommentId under the scrap owner's path. A page of fewer than
     * 10 items ends paging: 10 items leave paging open, then a next page of 4 calls loadMoreEnd.
     */
    private fun getReply() {
        val sb = StringBuilder()
            .append("/api/scrap")
            .append("/")
            .append(scrapId)
            .append("/")
            .append(scrapUserId)
            .append("/")
            .append(mCommentId)
            .append("/comment")
        ScrapRepository.getInstance().getScrapBookChildComment(sb.toString(), mReplyPage, 10, object : OnRepositoryCallback<RecommentBeans> {
            override fun onSuccess(response: RecommentBeans) {
                mReplyAdapter.apply {
                    loadMoreModule.isEnableLoadMore = true
                    if (mReplyPage == 0) {
                        // The empty view is decided only from page 0's raw list, which is checked
                        // before the parent comment is added.
                        mEmptyView?.setEmptyView(response.recomments)
                    }
                    if (response.recomments == null || response.recomments.isEmpty()) {
                        loadMoreModule.loadMoreEnd()
                    } else {
                        if (response.recomments.size < 10) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            loadMoreModule.loadMoreComplete()
                        }
                        if (mReplyPage == 0) {
                            setReplyCount(response.count)
                            setList(response.recomments)
                            // This local value hides the field of the same name, so the copies
                            // below read the field through the this@ScrapCommentDialog qualifier.
                            // The copy is inserted at position 0 so the parent comment heads its
                            // replies. It is added only when page 0 is not empty.
                            val mCommentBean = RecommentBean()
                            mCommentBean.avtar = this@ScrapCommentDialog.mCommentBean.avtar
                            mCommentBean.comment_id = this@ScrapCommentDialog.mCommentBean.comment_id
                            mCommentBean.content = this@ScrapCommentDialog.mCommentBean.content
                            mCommentBean.create_time = this@ScrapCommentDialog.mCommentBean.create_time
                            mCommentBean.diary_id = this@ScrapCommentDialog.mCommentBean.diary_id
                            mCommentBean.flag = this@ScrapCommentDialog.mCommentBean.flag
                            mCommentBean.img = this@ScrapCommentDialog.mCommentBean.img
                            mCommentBean.like = this@ScrapCommentDialog.mCommentBean.like
                            mCommentBean.nickname = this@ScrapCommentDialog.mCommentBean.nickname
                            mCommentBean.owner_id = this@ScrapCommentDialog.mCommentBean.owner_id
                            mCommentBean.pid = this@ScrapCommentDialog.mCommentBean.pid
                            mCommentBean.prid = this@ScrapCommentDialog.mCommentBean.prid
                            mCommentBean.recv_name = this@ScrapCommentDialog.mCommentBean.recv_name
                            mCommentBean.status = this@ScrapCommentDialog.mCommentBean.status
                            mCommentBean.user_id = this@ScrapCommentDialog.mCommentBean.user_id
                            mCommentBean.user = this@ScrapCommentDialog.mCommentBean.user
                            addData(0, mCommentBean)
                        } else {
                            addData(response.recomments)
                        }
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                mReplyAdapter.loadMoreModule.apply {
                    isEnableLoadMore = true
                    loadMoreFail()
                }
                // Undo the page advance from the load-more listener; page 0 is never moved below
                // zero.
                if (mReplyPage > 0) {
                    mReplyPage--
                }
            }
        })
    }

    private var mCommentPage = 0

    /**
     * Loads one comment page for the scrap owner's path with the same 10-item end rule as
     * getReply. The list is refreshed even while the detail view hides it, but visibility and the
     * empty view change only outside it. body runs only on success, posted to the RecyclerView so
     * it runs after the current list update has been handled.
     */
    private fun getComment(body: () -> Unit = {}) {
        val sb = StringBuilder()
            .append("/api/scrap")
            .append("/")
            .append(scrapId)
            .append("/")
            .append(scrapUserId)
            .append("/comment")
        ScrapRepository.getInstance().getScrapBookComment(sb.toString(), mCommentPage, 10, object : OnRepositoryCallback<CommentBeans> {
            override fun onSuccess(response: CommentBeans) {
                mCommentAdapter.apply {
                    loadMoreModule.isEnableLoadMore = true
                    mProgressBar?.visibility = View.GONE
                    if (!isMoreView) {
                        mRecyclerView?.visibility = View.VISIBLE
                        if (mCommentPage == 0) {
                            mEmptyView?.setEmptyView(response.comments)
                        }
                    }
                    if (response.comments == null || response.comments.isEmpty()) {
                        loadMoreModule.loadMoreEnd()
                    } else {
                        if (response.comments.size < 10) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            loadMoreModule.loadMoreComplete()
                        }
                        if (mCommentPage == 0) {
                            setList(response.comments)
                        } else {
                            addData(response.comments)
                        }
                        // The count is updated only from non-empty pages, so an empty reply keeps
                        // the previous value.
                        setCommentCount(response.count)
                        mCommentCount = response.count
                    }
                    mRecyclerView?.post { body() }
                }
            }

            override fun onFailure(throwable: Throwable) {
                mCommentAdapter.loadMoreModule.apply {
                    isEnableLoadMore = true
                    mProgressBar?.visibility = View.GONE
                    loadMoreFail()
                    // Undo the page advance so the next load-more retries the same page.
                    if (mCommentPage > 0) {
                        mCommentPage--
                    }
                }
            }
        })
    }

    /**
     * Restarts from page 0; setList in getComment then replaces the whole list instead of
     * appending to it.
     */
    private fun initData(body: () -> Unit = {}) {
        mCommentPage = 0
        getComment(body)
    }

    private fun initReplyData() {
        mReplyPage = 0
        getReply()
    }

    /**
     * Set for the length of one delete request, so extra taps are ignored until the server
     * answers.
     */
    private var isDeleteRequest = false

    //展示发送评论界面
    private fun setDefaultCommentArticle() {
        // Clears only the reply target and restores the scrap-level hint and album button;
        // isMoreView and photoPath keep their values.
        isReply = false
        pId = 0
        mCommentId = 0
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@" + scrapUserName + "："
        mIvAlbum?.visibility = View.VISIBLE
    }

    /**
     * Leaves the detail view, resetting every reply field and the photo path. It empties the reply
     * adapter so the next detail view does not briefly show the old thread.
     */
    private fun closeReplyView() {
        isMoreView = false
        mIvClose?.visibility = View.GONE
        mIvBack?.visibility = View.VISIBLE
        mMoreRecyclerView?.visibility = View.GONE
        mRecyclerView?.visibility = View.VISIBLE
        photoPath = ""
        isReply = false
        mIvAlbum?.visibility = View.VISIBLE
        mCommentId = 0
        pId = 0
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@" + scrapUserName + "："
        mTvTitle?.text = "共" + mCommentTotal + "条评论"
        mReplyAdapter.setList(ArrayList())
        KeyboardUtils.hideSoftInput(activity)
    }

    private var recvName = ""

    /**
     * Must run after showDialog, because mIvPhoto is asserted non-null here.
     */
    fun setPhoto(path: String) {
        photoPath = path
        mRlPhoto?.visibility = View.VISIBLE
        GlideImageLoader.loadImage(mIvPhoto!!, photoPath)
    }

    /**
     * The position captured when the request starts is the one removed on success. On success the
     * title and the adapter count both drop by one: a total of 20 becomes 19.
     */
    override fun deleteComment(position: Int) {
        if (isDeleteRequest) {
            return
        }
        isDeleteRequest = true
        // An index past the end releases the guard at once and sends nothing.
        if (position >= mCommentAdapter.data.size) {
            isDeleteRequest = false
            return
        }
        val commentId = mCommentAdapter.getItem(position).comment_id
        ScrapRepository.getInstance().deleteComment(commentId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                isDeleteRequest = false
                RxBus.getDefault().post(RxBusEvent(2010))
                ToastUtil.showShort(activity, R.string.delete_success)
                mCommentAdapter.removeAt(position)
                mCommentTotal--
                mCommentCount--
                mCommentAdapter.setCommentCount(mCommentCount)
                mCommentAdapter.notifyDataSetChanged()
                mTvTitle?.text = "共" + mCommentTotal + "条评论"
            }

            override fun onFailure(throwable: Throwable) {
                isDeleteRequest = false
                ToastUtil.showShort(activity, R.string.delete_fail)
            }
        })
    }

    /**
     * Targets a top-level comment: the thread and the answered comment are both that comment's id,
     * and recvName is cleared so the locally added reply row names no recipient.
     */
    override fun clickComment(position: Int) {
        val comment = mCommentAdapter.getItem(position)
        mRecyclerView?.scrollToPosition(position)
        isReply = true
        photoPath = ""
        recvName = ""
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + comment.nickname + "："
            it.requestFocus()
            KeyboardUtils.showSoftInput(activity)
        }
        mCommentUserId = comment.user_id
        mCommentId = comment.comment_id
        pId = comment.comment_id
    }

    /**
     * Targets a child reply: the thread stays the parent comment while pId, the user id and
     * recvName come from the child.
     */
    override fun clickChildComment(commentBean: CommentBean, reCommentBean: RecommentBean) {
        isReply = true
        photoPath = ""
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
     * Stores the tapped comment for getReply's header row and for clickReply, switches the views
     * to the detail list and loads its first page. isMoreView alone routes later text sends to
     * replyComment.
     */
    override fun clickMoreComment(position: Int) {
        mCommentBean = mCommentAdapter.getItem(position)
        mCommentUserId = mCommentBean.user_id
        pId = mCommentBean.comment_id
        isMoreView = true
        photoPath = ""
        mRecyclerView?.visibility = View.GONE
        mMoreRecyclerView?.visibility = View.VISIBLE
        mIvClose?.visibility = View.VISIBLE
        mIvBack?.visibility = View.GONE
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        mCommentId = mCommentBean.comment_id
        mTvTitle?.text = "评论详情"
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@" + mCommentBean.nickname + "："
        KeyboardUtils.hideSoftInput(activity)
        initReplyData()
    }

    /**
     * Does not set isReply or recvName; in the detail view isMoreView routes the send, and a
     * successful reply reloads the list instead of using recvName.
     */
    override fun clickReply(position: Int) {
        val recommentBean = mReplyAdapter.getItem(position)
        mCommentUserId = recommentBean.user_id
        mCommentId = mCommentBean.comment_id
        pId = recommentBean.comment_id
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@" + recommentBean.nickname + "："
            it.requestFocus()
            KeyboardUtils.showSoftInput(activity)
        }
    }

    /**
     * Makes the sheet's window full width and 70% of the real screen height, anchored to the
     * bottom, with a transparent status bar.
     */
    private class MyBottomSheetDialog constructor(activity: Activity) : BottomSheetDialog(activity, R.style.BottomDialogTheme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val window = window
            if (window != null) {
                val wm = window.windowManager
                val display = wm.defaultDisplay
                val realSize = Point()
                display.getRealSize(realSize)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (realSize.y * 0.7).toInt())
                window.setGravity(Gravity.BOTTOM)
            }
            // On Android 7.0 and later it also writes a hidden DecorView field through reflection.
            // Any exception there is caught and printed, and the dialog still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this@MyBottomSheetDialog.window
                window?.statusBarColor = Color.TRANSPARENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                        val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                        field.isAccessible = true
                        val window = this@MyBottomSheetDialog.window
                        field.setInt(window?.decorView, Color.TRANSPARENT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }

        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            // Back dismisses the whole sheet, even in the detail view. Other keys get the default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
    }
}
