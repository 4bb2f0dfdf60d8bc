/*
 * Shows a diary's comment list inside an inflated header view, switching between a progress, empty
 * or list state. getView must run before either updateComments overload, since both touch lateinit
 * views it assigns. updateComments stores the diary context (id, privacy flag, owner id, nickname,
 * total), which the adapter listener later passes to a new DiaryCommentDialog for reply and
 * more-comments taps. Deletion calls DiaryRepository on a main-thread coroutine scope and reports
 * success on RxBus; this class does not edit the list itself.
 */
package com.zhy.qianyan.diary.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.R
import com.zhy.qianyan.diary.adapter.CommentListAdapter
import com.zhy.qianyan.diary.bean.CommentBean
import com.zhy.qianyan.diary.bean.RecommentBean
import com.zhy.qianyan.diary.dialog.DiaryCommentDialog
import com.zhy.qianyan.net.repository.DiaryRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One shared instance via the holder, or one that a screen keeps; each getView call re-inflates and
 * rebinds the views, so only the latest root view is updated.
 */
class CommentView {
    private val mAdapter: CommentListAdapter by lazy { CommentListAdapter() }

    private var mDiaryId: String = ""
    /**
     * Defaults to 1; in updateComments, 1 selects the first empty-state text and any other value
     * the second.
     */
    private var mPrivate: Int = 1
    private var mDiaryUserId: Int = 0
    private var mDiaryNickname: String = ""

    private lateinit var mRootView: View
    private lateinit var mRv: RecyclerView

    private lateinit var mClEmpty: ConstraintLayout
    private lateinit var mTvEmpty: TextView
    private lateinit var mClProgress: ConstraintLayout

    /**
     * Makes deleteComment drop taps while a delete is in flight; both response branches clear it
     * again.
     */
    private var mIsRequest: Boolean = false

    /**
     * Coroutines in mScope that throw are only logged here rather than crashing the app.
     */
    private val mExceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                LogUtil.d("CommentView","mExceptionHandler:$throwable")
            }

    /**
     * Uses the Main dispatcher so the toast after the suspend call runs on the UI thread.
     */
    private val mScope: CoroutineScope
            by lazy { CoroutineScope(Dispatchers.Main+mExceptionHandler) }

    private var mTotalCount = 0

    private val mCommentListener: CommentListAdapter.CommentListener by lazy {
        object : CommentListAdapter.CommentListener {
            override fun deleteComment(position: Int) {
                if (mIsRequest) return
                mIsRequest = true
                // An index past the data, e.g. position 5 when 5 items exist, clears the flag and
                // returns without a request.
                if (position >= mAdapter.data.size) {
                    mIsRequest = false
                    return
                }
                // The cast requires every adapter item to be a CommentBean.
                val comment = mAdapter.data[position] as CommentBean

                // the comment itself plus all of its replies
                val count = 1+(comment.recomments?.size?:0)
                mScope.launch {
                    val response = DiaryRepository.getInstance().deleteComment(comment.comment_id)
                    // A null response is a failure: the flag is cleared, but no event is posted
                    // and no toast is shown.
                    if (response != null) {
                        mIsRequest = false
                        // Event 4003 carries the diary id and the removed count, e.g. a comment
                        // with 2 replies gives 3.
                        RxBus.getDefault().post(RxBusEvent(4003, mDiaryId, count))
                        ToastUtil.showShort(mRootView.context,R.string.delete_success)
                    } else {
                        mIsRequest = false
                    }
                }
            }

            override fun clickComment(position: Int) {
                // Each tap builds a new dialog, and the cast needs getView to have received an
                // Activity context; the action is forwarded once the dialog shows.
                val dialog = DiaryCommentDialog(mRootView.context as Activity, mDiaryId)
                dialog.showDialog(mPrivate, mDiaryUserId, mDiaryNickname, mTotalCount) {
                    dialog.clickComment(position)
                }
            }

            override fun clickChildComment(commentBean: CommentBean, reCommentBean: RecommentBean) {
                val dialog = DiaryCommentDialog(mRootView.context as Activity, mDiaryId)
                dialog.showDialog(mPrivate, mDiaryUserId, mDiaryNickname, mTotalCount) {
                    dialog.clickChildComment(commentBean, reCommentBean)
                }
            }

            override fun clickMoreComment(position: Int) {
                val dialog = DiaryCommentDialog(mRootView.context as Activity, mDiaryId)
                dialog.showDialog(mPrivate, mDiaryUserId, mDiaryNickname, mTotalCount) {
                    dialog.clickMoreComment(position)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun getView(context: Context): View {
        // Inflating with a null parent is why the lint warning is suppressed; the root's XML
        // layout params are not applied.
        mRootView = LayoutInflater.from(context).inflate(R.layout.header_diary_detail_comment, null)
        mRv = mRootView.findViewById(R.id.rv)
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mClEmpty = mRootView.findViewById(R.id.clEmpty)
        mTvEmpty = mRootView.findViewById(R.id.tv)
        mClProgress = mRootView.findViewById(R.id.clProgress)

        return mRootView
    }

    /**
     * The mPrivate parameter shadows the field, hence this.mPrivate below; count goes to the
     * adapter, while totalCount only reaches the dialogs.
     */
    fun updateComments(comments: List<CommentBean>, diaryId: String, mPrivate: Int, diaryUserId: Int,
                       diaryNickname: String, count: Int, totalCount: Int) {
        mDiaryId = diaryId
        this.mPrivate = mPrivate
        mDiaryUserId = diaryUserId
        mDiaryNickname = diaryNickname
        mTotalCount = totalCount

        mClProgress.visibility = View.GONE

        if (comments.isEmpty()) {
            mRv.visibility = View.GONE
            mClEmpty.visibility = View.VISIBLE
            mTvEmpty.text = if (this.mPrivate == 1) "快来表达你的评论吧~" else "转公开后才可以评论哦~"
        } else {
            mRv.visibility = View.VISIBLE
            mClEmpty.visibility = View.GONE
            // The list, count, owner id and listener are set again on each non-empty update.
            mAdapter.setList(comments)
            mAdapter.setCommentCount(count)
            mAdapter.diaryUserId = diaryUserId
            mAdapter.setListener(mCommentListener)
        }
    }

    /**
     * Forces the second empty-state text without reading or changing the stored privacy flag.
     */
    fun updateComments() {
        mClProgress.visibility = View.GONE
        mRv.visibility = View.GONE
        mClEmpty.visibility = View.VISIBLE
        mTvEmpty.text = "转公开后才可以评论哦~"
    }

    companion object {
        /**
         * Exposes the single instance held by the private Holder object.
         */
        val INSTANCE: CommentView = Holder.holder
    }

    private object Holder {
        val holder = CommentView()
    }
}
