/*
 * Shows an article's comments in a bottom sheet, loads them page by page from ArticleRepository,
 * and posts new comments and replies. One sheet holds two lists. The top-level list is filled by
 * getComment using the page index p. The reply detail list is filled by getReply using moreP;
 * clickMoreComment opens it and closeReplyView closes it. The adapter tap callbacks set the shared
 * reply-target fields ownerId, commentId, pId and the flags isReply and isMoreView, and
 * sendComment reads these to choose between posting a new comment and a reply. showDialog must run
 * first, because it inflates and wires every view the other methods reach through nullable fields.
 */
package com.zhy.qianyan.articleset.widget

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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.adapter.ArticleCommentAdapter
import com.zhy.qianyan.articleset.adapter.ArticleReplyAdapter
import com.zhy.qianyan.view.ListLoadMore2View as ArticleCommentLoadMoreView
import com.zhy.qianyan.articleset.data.ArticleComment
import com.zhy.qianyan.articleset.data.CommentBean
import com.zhy.qianyan.articleset.data.RecommentBean
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CommentResponse
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.utils.BlackUtil
import com.zhy.qianyan.utils.CommentResultManager
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomEmptyView
import com.zhy.qianyan.view.ProgressLoading
import com.zhy.qianyan.view.RoundCornerImageView
import com.zhy.qianyan.view.SevenDaySignInRewardReminderDialog
import java.lang.reflect.Field

/**
 * activity supplies the windows, inflater, toasts, keyboard and picture selector, and articleId is
 * sent with every repository call.
 */
class ArticleCommentDialog(private val activity: Activity, private val articleId: Int) :
    ArticleCommentAdapter.ArticleCommentListener,
    ArticleReplyAdapter.ArticleReplyListener{
    /**
     * A new sheet is built on every showDialog call, so the view fields below always point at the
     * most recently inflated layout.
     */
    private var mDialog: MyBottomSheetDialog? = null

    private var mIvBack: ImageView? = null
    private var mIvClose: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mIvAlbum: ImageView? = null
    private var mTvSend: TextView? = null
    private var mEdtComment: EditText? = null
    private var mRecyclerView: RecyclerView? = null
    private var mMoreRecyclerView: RecyclerView? = null
    private var mEmptyView: CustomEmptyView? = null
    private var mProgressBar: ProgressBar? = null
    private var mRlPhoto: RelativeLayout? = null
    private var mIvPhoto: RoundCornerImageView? = null
    private var mIvDelete: ImageView? = null



    /**
     * Zero-based page of top-level comments. It is incremented before a load-more fetch and
     * decremented again on failure, so a retry asks for the same page.
     */
    private var p = 0
    /**
     * Zero-based page of replies in the detail view, with the same increment-and-rollback rule as
     * p.
     */
    private var moreP = 0
    private var loadingDialog: ProgressLoading? = null
    /**
     * The article author's id and nickname come from showDialog. The id is used for the blacklist
     * check, saveComment and the adapter's author marker.
     */
    private var articleUserId = 0
    private var articleUserName = ""
    /**
     * Root comment a reply belongs to. It is empty while the input targets the article itself.
     */
    private var commentId = ""

    private val mAdapter = ArticleCommentAdapter()
    private val mReplyAdapter = ArticleReplyAdapter()
    /**
     * Local image path set by setPhoto. A non-empty value makes the send button upload it first.
     * The delete icon and every reply entry point clear it.
     */
    private var photoPath = ""
    private var userInfo : UserBean? = null
    /**
     * Count shown in the title. It starts from showDialog's commentCount and changes only locally:
     * +1 per successful post or reply, -1 per delete.
     */
    private var commentSize = 0
    /**
     * User id of the comment being answered, passed to replyComment as the receiver.
     */
    private var ownerId = 0
    /**
     * Id of the exact comment being answered. It equals commentId for a root comment and is the
     * child's own id for a nested reply.
     */
    private var pId = ""
    /**
     * True after a comment in the main list was tapped as a reply target. Touching the main list
     * resets it.
     */
    private var isReply = false
    private var isMoreView = false
    /**
     * Blocks a second delete until the first one's callback clears it, on success or failure.
     */
    private var isDeleteRequest = false

    /**
     * Root comment of the open detail view, set only by clickMoreComment. getReply and clickReply
     * read it, so they work only after that call; reading it earlier throws.
     */
    private lateinit var mCommentBean: CommentBean

    /**
     * Receiver nickname for the locally built reply. It stays empty when answering a root comment
     * directly.
     */
    private var recvName = ""

    /**
     * Resets the reply flags and ids so a reopened dialog starts on the top-level list, targeting
     * the article author.
     */
    fun showDialog(userInfo: UserBean, commentCount: Int) {
        this.userInfo = userInfo
        articleUserId = userInfo.user_id
        articleUserName = userInfo.nickname
        commentSize = commentCount
        isMoreView = false
        isReply = false
        commentId = ""
        pId = ""

        mDialog = MyBottomSheetDialog(activity)
        val display = activity.windowManager.defaultDisplay
        val outMetrics = Point()
        // getRealSize includes the system bars. For example, a 2400 px tall screen gives height
        // 1680 as both the peek height and the window height.
        display.getRealSize(outMetrics)

        val height = (outMetrics.y * 0.7).toInt()
        mDialog?.behavior?.peekHeight = height
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_article_comment, null)
        val clCenter : ConstraintLayout = view.findViewById(R.id.clCenter)
        val layoutParams = clCenter.layoutParams
        // The centre area is 42dp shorter than the sheet. At density 3 that is 126 px, so 1680
        // becomes 1554.
        layoutParams.height = height - ConvertUtils.dp2px(42f)
        clCenter.layoutParams = layoutParams

        // initUI must come before initData, because the getComment callback writes into the views
        // and the adapter load-more module wired there.
        initUI(view)
        initData()
        mDialog?.setContentView(view)
        mDialog?.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI(view: View) {
        mEdtComment = view.findViewById(R.id.edtComment)
        mTvTitle = view.findViewById(R.id.tvTitle)
        mIvAlbum = view.findViewById(R.id.ivAlbum)
        mTvSend = view.findViewById(R.id.tvSend)
        mIvDelete = view.findViewById(R.id.ivDelete)
        mIvBack = view.findViewById(R.id.ivBack)
        mIvClose = view.findViewById(R.id.ivClose)
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        mMoreRecyclerView = view.findViewById(R.id.mMoreRecyclerView)
        mRlPhoto = view.findViewById(R.id.rlPhoto)
        mEmptyView = view.findViewById(R.id.mEmptyView)
        mProgressBar = view.findViewById(R.id.progressBar)
        mIvPhoto = view.findViewById(R.id.ivPhoto)

        loadingDialog = ProgressLoading(activity)

        // Default hint "Reply @author:", which shows that a send goes to the article itself.
        mEdtComment?.hint = "回复@$articleUserName："

        // Title in the form "N comments", using the count passed to showDialog.
        mTvTitle?.text = "共${commentSize}条评论"

        mIvAlbum?.setOnClickListener {
            choosePhoto()
        }

        mTvSend?.setOnClickListener {
            sendComment()
        }

        // Drops the attached image, so the next send posts text only.
        mIvDelete?.setOnClickListener {
            photoPath = ""
            mRlPhoto?.visibility = View.GONE
        }

        // Back closes the whole sheet. The close icon, shown only in the detail view, returns to
        // the main list instead.
        mIvBack?.setOnClickListener {
            mDialog?.dismiss()
        }

        mIvClose?.setOnClickListener {
            closeReplyView()
        }

        mAdapter.setArticleUserId(articleUserId)
        mAdapter.setListener(this)
        val loadMoreModule = mAdapter.loadMoreModule
        // The page is advanced before fetching. getComment's failure branch undoes the increment.
        loadMoreModule.setOnLoadMoreListener { p++; getComment() }
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.loadMoreView = ArticleCommentLoadMoreView()
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.adapter = mAdapter
        // Touching the main list hides the keyboard and drops any pending reply target, so the
        // next send becomes a top-level comment. Returning false lets scrolling and item clicks go
        // on.
        mRecyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyBoardUtils.closeKeyboard(activity, mEdtComment)
                if (isReply) setDefaultCommentArticle()

                return false
            }
        })

        mReplyAdapter.setListener(this)
        val mReplyLoadMoreModule = mReplyAdapter.loadMoreModule
        mReplyLoadMoreModule.setOnLoadMoreListener { moreP++; getReply() }
        mReplyLoadMoreModule.isAutoLoadMore = true
        mReplyLoadMoreModule.loadMoreView = ArticleCommentLoadMoreView()
        mMoreRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mMoreRecyclerView?.adapter = mReplyAdapter
        // This list only hides the keyboard and keeps the reply target, because in the detail view
        // isMoreView already routes every send to replyComment.
        mMoreRecyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyBoardUtils.closeKeyboard(activity, mEdtComment)
                return false
            }
        })
    }

    /**
     * Sends nothing if the article author is blacklisted for this user or the input is empty.
     * Otherwise it shows the loading dialog, which every callback path below hides again.
     */
    private fun sendComment() {
        if (BlackUtil.userIsBlack(activity, articleUserId.toString())) return
        if (mEdtComment == null) return
        val content = mEdtComment!!.text.toString()
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(activity, R.string.scrap_needed_input)
            return
        }
        loadingDialog?.showLoading()
        // With an attached image, it uploads first and on success posts a top-level comment whose
        // picture is ATTACHMENT_URL plus the returned key. The text is read again when the upload
        // finishes.
        if (!StringUtils.isEmpty(photoPath)) {
            UploadAttachmentManager.getInstance()
                .uploadAttachment(photoPath, object : UploadAttachmentCallBack {
                    override fun onSuccess(key: String) {
                        sendComment(mEdtComment!!.text.toString(), URLConstant.ATTACHMENT_URL + key)
                    }

                    override fun onFail() {
                        ToastUtil.showShort(activity, R.string.uploadImgFail)
                        loadingDialog?.hideLoading()
                    }
                })
        } else {
            // isMoreView alone is enough here, since in the detail view commentId and pId were set
            // by clickMoreComment or clickReply.
            if (isReply || isMoreView) {
                // 回复评论或指定回复
                replyComment(content)
            } else {
                sendComment(content, "")
            }
        }
    }

    /**
     * Posts a top-level comment with an optional picture URL (an empty string when there is none).
     * On success it reloads page 0 so the new comment appears.
     */
    private fun sendComment(comment: String, picPath: String) {
        ArticleRepository.getInstance().saveComment(articleId, articleUserId, picPath, comment, object :
            OnRepositoryCallback<CommentResponse> {
            override fun onSuccess(response: CommentResponse) {
                // The reward reminder dialog is shown only when this per-user preference flag is
                // true.
                val isShow: Boolean = SPUtils.getBoolean(
                    activity,
                    "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId
                )
                if (isShow) {
                    val dialog = SevenDaySignInRewardReminderDialog(activity)
                    dialog.show()
                }
                // 文章评论发表成功
                LiveDataBus.get().with("comment_article_success", Boolean::class.java)
                    .postValue(true)

                MobClickAgentUtil.onEvent(activity, "647", "评论成功")
                CommentResultManager.disposeCommentReward(activity, response)

                // initData sets p back to 0, so getComment's setList replaces the list instead of
                // appending to it.
                initData()
                loadingDialog?.hideLoading()
                photoPath = ""
                mRlPhoto?.visibility = View.GONE
                mEdtComment?.let {
                    it.setText("")
                    KeyBoardUtils.closeKeyboard(activity, it)
                }

                commentSize++
                mTvTitle?.text = "共${commentSize}条评论"
            }

            override fun onFailure(throwable: Throwable) {
                loadingDialog?.hideLoading()

                CommentResultManager.disposeCommentError(activity, throwable)
            }
        })
    }

    /**
     * Posts a reply using the current target fields: ownerId as receiver, commentId as root, pId
     * as the direct parent.
     */
    private fun replyComment(content: String) {
        ArticleRepository.getInstance().replyComment(articleId, ownerId, content, commentId, pId,object :
            OnRepositoryCallback<CommentResponse> {
            override fun onSuccess(response: CommentResponse) {
                val isShow: Boolean = SPUtils.getBoolean(
                    activity,
                    "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().userId
                )
                if (isShow) {
                    val dialog = SevenDaySignInRewardReminderDialog(activity)
                    dialog.show()
                }

                // 文章评论发表成功
                LiveDataBus.get().with("comment_article_success", Boolean::class.java)
                    .postValue(true)

                MobClickAgentUtil.onEvent(activity, "647", "评论成功")
                CommentResultManager.disposeCommentReward(activity, response)

                loadingDialog?.hideLoading()
                mEdtComment?.setText("")
                commentSize++

                if (!isMoreView) {
                    mTvTitle?.text = "共${commentSize}条评论"
                    // 回复评论成功后，此处不应该发起请求都评论接口，根据返回的 commentId 拼接数据
                    for (i in mAdapter.data.indices) {
                        val commentBean = mAdapter.data[i]
                        if (commentId == commentBean.comment_id) {
                            // 找到第几条评论，在第几条回复下面插入数据  两级嵌套
                            val newCommentId = response.comment_id
                            val recomment = RecommentBean(newCommentId, 0, UserInfo.getUserInfo().userId, ownerId, UserInfo.getUserInfo().nickname, "", recvName, content, "", "", 0, "", UserBean())
                            // 将新数据插入进去
                            val ii = commentBean.recomments.toMutableList()
                            ii.add(recomment)
                            commentBean.recomments = ii
                            commentBean.count = commentBean.count + 1
                            mAdapter.notifyItemChanged(i)

                            break
                        }
                    }

                    // After the insert, the input goes back to targeting the article author.
                    setDefaultCommentArticle()
                } else {
                    // In the detail view, reply page 0 is reloaded and the target is kept, so
                    // later sends answer the same comment. The title keeps reading "comment
                    // details" until closeReplyView writes the new commentSize.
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
     * Opens the gallery for a single image, with no camera, compressed into the cache folder.
     * forResult sends the pick to the activity under request code 188, and setPhoto takes the
     * chosen path into this dialog.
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
            .isGif(false) // 是否显示gif图片
            .selectionMedia(ArrayList())
            .minimumCompressSize(50)
            .forResult(188)
    }

    /**
     * Loads page moreP of replies under commentId into the detail list.
     */
    private fun getReply() {
        ArticleRepository.getInstance().getReply(moreP, articleId, commentId, object : OnRepositoryCallback<ArticleComment> {
            override fun onSuccess(response: ArticleComment) {
                mReplyAdapter.loadMoreModule.isEnableLoadMore = true

                if (moreP == 0) {
                    // The empty view is updated only for the first page, so an empty later page
                    // does not hide existing replies.
                    mEmptyView?.setEmptyView(response.result.list)
                }
                if (response.result.list.isNullOrEmpty()) {
                    mReplyAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    // Pages hold 10 items. For example, 7 returned replies end loading, while
                    // exactly 10 allow another fetch with moreP + 1.
                    if (response.result.list.size < 10) {
                        // 如果不够一页,显示没有更多数据布局
                        mReplyAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mReplyAdapter.loadMoreModule.loadMoreComplete()
                    }

                    // On the first page, the root comment mCommentBean is put at index 0 above the
                    // replies, so in the detail list position 0 is the root and replies start at
                    // 1.
                    if (moreP == 0) {
                        mReplyAdapter.setReplyCount(response.result.count)
                        mReplyAdapter.setList(response.result.list)
                        mReplyAdapter.addData(0, mCommentBean)
                    } else {
                        mReplyAdapter.addData(response.result.list)
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                mReplyAdapter.loadMoreModule.isEnableLoadMore = true
                mReplyAdapter.loadMoreModule.loadMoreFail()
                if (moreP > 0) {
                    moreP--
                }
            }
        })
    }

    /**
     * Loads page p of top-level comments. It replaces the list on page 0 and appends on later
     * pages.
     */
    private fun getComment() {
        ArticleRepository.getInstance().getComment(p, articleId, object : OnRepositoryCallback<ArticleComment> {
            override fun onSuccess(response: ArticleComment) {
                mAdapter.loadMoreModule.isEnableLoadMore = true

                // The progress bar shows only until the first response, success or failure.
                mProgressBar?.visibility = View.GONE
                mRecyclerView?.visibility = View.VISIBLE

                if (p == 0) {
                    mEmptyView?.setEmptyView(response.result.list)
                }
                if (response.result.list.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    // A page with fewer than 10 items ends loading. For example, 23 comments
                    // arrive as 10, 10 and then 3, and the 3 stops further requests.
                    if (response.result.list.size < 10) {
                        // 如果不够一页,显示没有更多数据布局
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    if (p == 0) {
                        mAdapter.setList(response.result.list)
                    } else {
                        mAdapter.addData(response.result.list)
                    }

                    // The server total is passed to the adapter on each non-empty page. It does
                    // not change commentSize, which the title uses.
                    mAdapter.setCommentCount(response.result.count)
                }
            }

            override fun onFailure(throwable: Throwable) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mProgressBar?.visibility = View.GONE
                mAdapter.loadMoreModule.loadMoreFail()
                if (p > 0) {
                    p--
                }
            }
        })
    }

    private fun initData() {
        p = 0
        getComment()
    }

    private fun initReplyData() {
        moreP = 0
        getReply()
    }

    /**
     * Targets the article author again and shows the album button. isMoreView and photoPath are
     * left as they are.
     */
    private fun setDefaultCommentArticle() {
        commentId = ""
        pId = ""
        isReply = false
        mEdtComment?.setText("")
        mEdtComment?.hint = "回复@$articleUserName："
        mIvAlbum?.visibility = View.VISIBLE
    }

    /**
     * Returns from the detail view to the main list and clears every reply target. The title is
     * rewritten with commentSize, which now includes replies posted in the detail view.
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
        commentId = ""
        pId = ""
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@$articleUserName："
            KeyBoardUtils.closeKeyboard(activity, it)
        }

        mTvTitle?.text = "共${commentSize}条评论"
        // Empties the reply list, so the next detail view does not briefly show the previous
        // comment's replies.
        mReplyAdapter.setList(emptyList())
    }

    /**
     * Call only after showDialog, because mIvPhoto is dereferenced with !! and is null before
     * initUI.
     */
    fun setPhoto(path: String) {
        photoPath = path
        mRlPhoto?.visibility = View.VISIBLE
        GlideImageLoader.loadImage(mIvPhoto!!, photoPath)
    }

    /**
     * The comment is removed from the adapter at the same position only after the server confirms
     * the delete.
     */
    override fun deleteComment(position: Int) {
        if (isDeleteRequest) return
        isDeleteRequest = true
        ArticleRepository.getInstance().deleteComment(mAdapter.data[position].comment_id, object :OnRepositoryCallback<BaseApiBean>{
            override fun onSuccess(response: BaseApiBean) {
                isDeleteRequest = false
                mAdapter.removeAt(position)
                commentSize--
                mTvTitle?.text = "共${commentSize}条评论"
            }

            override fun onFailure(throwable: Throwable) {
                isDeleteRequest = false
                ToastUtil.showShort(activity, R.string.delete_fail)
            }

        })
    }

    /**
     * Answers a root comment: commentId and pId are both its id and recvName stays empty. The
     * keyboard opens on the input.
     */
    override fun clickComment(position: Int) {
        val bean = mAdapter.data[position]
        mRecyclerView?.scrollToPosition(position)

        isReply = true
        photoPath = ""
        recvName = ""
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@${bean.nickname}："
            // 弹出软键盘
            it.requestFocus()
            KeyBoardUtils.openKeyboard(activity, it)
        }
        ownerId = bean.user_id
        commentId = bean.comment_id
        pId = bean.comment_id

    }

    /**
     * Answers a nested reply: commentId is the root's id, while pId, ownerId and recvName come
     * from the child, so the local insert in replyComment shows the child's author as receiver.
     */
    override fun clickChildComment(commentBean: CommentBean, recommentBean: RecommentBean) {
        isReply = true
        photoPath = ""
        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE
        recvName = recommentBean.nickname
        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@${recommentBean.nickname}："
            // 弹出软键盘
            it.requestFocus()
            KeyBoardUtils.openKeyboard(activity, it)
        }
        ownerId = recommentBean.user_id
        commentId = commentBean.comment_id
        pId = recommentBean.comment_id
    }

    /**
     * Switches to the detail view for the tapped comment and sets it as the reply target. Unlike
     * the other taps, this closes the keyboard and then loads reply page 0.
     */
    override fun clickMoreComment(position: Int) {
        mCommentBean = mAdapter.data[position]
        ownerId = mCommentBean.user_id
        pId = mCommentBean.comment_id
        isMoreView = true
        photoPath = ""
        mRecyclerView?.visibility = View.GONE
        mMoreRecyclerView?.visibility = View.VISIBLE

        mIvClose?.visibility = View.VISIBLE
        mIvBack?.visibility = View.GONE

        mRlPhoto?.visibility = View.GONE
        mIvAlbum?.visibility = View.GONE

        commentId = mCommentBean.comment_id

        mTvTitle?.text = "评论详情"

        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@${mCommentBean.nickname}："
            KeyBoardUtils.closeKeyboard(activity, it)
        }

        initReplyData()
    }

    /**
     * Chooses a reply in the detail view as the target. Tapping position 0, the root inserted by
     * getReply, makes pId equal commentId. isReply is not set, because isMoreView already routes
     * the send.
     */
    override fun clickReply(position: Int) {
        val replyBean = mReplyAdapter.data[position]
        ownerId = replyBean.user_id
        commentId = mCommentBean.comment_id
        pId = replyBean.comment_id

        mEdtComment?.let {
            it.setText("")
            it.hint = "回复@${replyBean.nickname}："
            // 弹出软键盘
            it.requestFocus()
            KeyBoardUtils.openKeyboard(activity, it)
        }
    }

    /**
     * A bottom sheet whose window is 70% of the real screen height, anchored at the bottom, with a
     * transparent status bar.
     */
    private class MyBottomSheetDialog(activity: Activity) : BottomSheetDialog(activity,
        R.style.BottomDialogTheme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val window: Window? = window
            if (window != null) {
                val display = window.windowManager.defaultDisplay
                val outMetrics = Point()
                display.getRealSize(outMetrics)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (outMetrics.y * 0.7).toInt())
                window.setGravity(Gravity.BOTTOM)
            }
            // statusBarColor exists from API 21, which is why the version check comes first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (window != null) {
                    window.statusBarColor = Color.TRANSPARENT
                }
                // From API 24, a DecorView field that tints the status bar is set to transparent
                // by reflection. Any failure is caught and printed, and the default tint is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var mSemiTransparentStatusBarColor: Field? = null
                    try {
                        val decorCls: Class<*> = Class.forName("com.android.internal.policy.DecorView")
                        mSemiTransparentStatusBarColor = decorCls.getDeclaredField("mSemiTransparentStatusBarColor")
                        mSemiTransparentStatusBarColor.setAccessible(true)

                        // 读写 mSemiTransparentStatusBarColor 时, 需要 break Reflection 了
                        mSemiTransparentStatusBarColor.setInt(window?.decorView, Color.TRANSPARENT)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Back always closes the sheet and is consumed, so it does not reach the activity. Other
         * keys go to the default handling.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    return true
                }
            }
            return super.onKeyDown(keyCode, event)
        }
    }
}
