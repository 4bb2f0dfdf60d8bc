/*
 * Single shared instance behind INSTANCE that shows a scrap's comments in a RecyclerView, or an
 * empty placeholder when there are none. getView must run first to inflate the layout and attach
 * the adapter. updateComments then stores the scrap id, author and total that the listener uses
 * later. Deletes go through ScrapRepository and post an RxBus event, while other taps open a
 * ScrapCommentDialog and pass the same action to it.
 */
package com.zhy.qianyan.scrap.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.scrap.adapter.CommentListAdapterKt
import com.zhy.qianyan.scrap.bean.CommentBean
import com.zhy.qianyan.scrap.bean.RecommentBean
import com.zhy.qianyan.scrap.dialog.ScrapCommentDialog
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class CommentView  private constructor(){

    private lateinit var mRootView: View
    private var mScrapId: Int = 0
    private lateinit var mRv: RecyclerView
    private lateinit var mLlEmpty: LinearLayout
    private val mAdapter: CommentListAdapterKt by lazy { CommentListAdapterKt() }
    private var mScrapUser: UserBean = UserBean()
    private var mTotalCount = 0
    /**
     * Set while a delete request is in flight, so repeated taps start only one request. It is
     * cleared on success, on failure and on a bad position.
     */
    private var mIsRequest = false


   companion object{

        val INSTANCE : CommentView = Holder.holder

    }
    private object Holder{

        val holder : CommentView = CommentView()

    }



    /**
     * Calling this again replaces the stored views, but the lazy adapter is the same object, so it
     * ends up attached to the newest RecyclerView.
     */
    @SuppressLint("InflateParams")
    fun getView(context: Context): View {
        mRootView = LayoutInflater.from(context).inflate(R.layout.scrap_detail_recycleview_item,null)
        mRv = mRootView.findViewById(R.id.rv)
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mLlEmpty = mRootView.findViewById(R.id.llEmpty)

        return mRootView
    }

    /**
     * count goes to the adapter, while totalCount is only kept for the dialogs opened from
     * listener taps.
     */
    fun updateComments(comments: List<CommentBean>, diaryId: Int, diaryUser: UserBean, count: Int, totalCount: Int) {

        mScrapId = diaryId
        mScrapUser = diaryUser
        mTotalCount = totalCount

        // Clearing the adapter drops rows left from an earlier call. The listener and author id
        // are only set in the non-empty branch.
        if (comments.isEmpty()) {
            mRv.visibility = View.GONE
            mLlEmpty.visibility = View.VISIBLE
            mAdapter.setList(emptyList())
        } else {
            mRv.visibility = View.VISIBLE
            mLlEmpty.visibility = View.GONE

            mAdapter.setList(comments)
            mAdapter.setCommentCount(count)
            mAdapter.setScarpUserId(diaryUser.user_id)
            mAdapter.setListener(mScarpCommentListener)

        }
    }

    /**
     * Created once and shared by every updateComments call, so its callbacks read the current
     * mScrapId, mScrapUser and mTotalCount when the tap happens.
     */
    private val mScarpCommentListener :CommentListAdapterKt.CommentListener by lazy{
        object : CommentListAdapterKt.CommentListener{

            override fun deleteComment(position: Int) {
                if (mIsRequest) {
                    return
                }
                mIsRequest = true
                // A position past the end of the data, such as 3 with two items, releases the flag
                // and does nothing.
                if (position >= mAdapter.data.size){
                    mIsRequest = false
                    return
                }
                val commentBean :CommentBean = mAdapter.data[position] as CommentBean
                val commentId = commentBean.comment_id
                ScrapRepository.getInstance().deleteComment(commentId, object : OnRepositoryCallback<BaseApiBean> {

                    override fun onSuccess(response: BaseApiBean) {
                        mIsRequest = false
                        // The deleted row is not removed from the adapter here; anything listening
                        // for event 2010 must react to it.
                        RxBus.getDefault().post(RxBusEvent(2010))
                        ToastUtil.showShort(mRootView.context, R.string.delete_success)
                    }

                    override fun onFailure(throwable: Throwable) {
                        mIsRequest = false
                        ToastUtil.showShort(mRootView.context, R.string.delete_fail)
                    }
                })
            }


            override fun clickComment(position: Int){
                // Each tap builds a new dialog, and the cast throws unless the root view's context
                // is an Activity. The tapped action is passed to showDialog as a callback rather
                // than run at once.
                val dialog = ScrapCommentDialog(mRootView.context as Activity, mScrapId)
                dialog.showDialog(mScrapUser, mTotalCount){
                    dialog.clickComment(position)
                }

            }
            override fun clickChildComment( commentBean: CommentBean, reCommentBean: RecommentBean){
                val dialog = ScrapCommentDialog(mRootView.context as Activity, mScrapId)
                dialog.showDialog(mScrapUser, mTotalCount){
                    dialog.clickChildComment(commentBean,reCommentBean)
                }
            }
            override fun clickMoreComment(position: Int){
                val dialog = ScrapCommentDialog(mRootView.context as Activity, mScrapId)
                dialog.showDialog(mScrapUser, mTotalCount){
                    dialog.clickMoreComment(position)
                }

            }
        }
    }

}
