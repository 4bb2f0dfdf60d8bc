/*
 * Single shared instance behind INSTANCE that builds a scrap detail row linking to all comments.
 * getView inflates the row and stores its views, so it must run before initView. A later getView
 * call replaces those views, and initView then acts on the newest row.
 */
package com.zhy.qianyan.scrap.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.utils.TCAgentUtil

class AllCommentView private constructor(){


    private lateinit var mRootView: View
    private lateinit var mRlAllComment: RelativeLayout
    private lateinit var mTvCommentCount: TextView

    companion object{

        val INSTANCE : AllCommentView = Holder.holder

    }
    private object Holder{

        val holder : AllCommentView = AllCommentView()

    }

    fun getView(context: Context): View {

        mRootView = LayoutInflater.from(context).inflate(R.layout.scrap_detail_all_comment_item,null)
        mRlAllComment = mRootView.findViewById(R.id.rlAllComment)
        mTvCommentCount = mRootView.findViewById(R.id.tvCommentNum)

        return mRootView
    }


    /**
     * The row is hidden when count is five or less; with count 6 and total 20 it shows 20. The
     * click handler is attached either way, logging an event before body runs.
     */
    fun initView(count: Int, total: Int, body: () -> Unit) {


        if (count<=5) mRlAllComment.visibility = View.GONE else {
            mRlAllComment.visibility = View.VISIBLE
            mTvCommentCount.text = "共" + total + "条评论，"
        }

        mRlAllComment.setOnClickListener {
            TCAgentUtil.onEvent(mRootView.context,"手帖详情-查看全部评论")
            body()
        }

    }

}
