/*
 * Keeps one shared instance that builds and updates a header view showing a comment total with a
 * tap target. getView must run first, because it inflates the layout and caches the container and
 * count text that initView and updateCommentCount use. Calling either before getView throws, since
 * the lateinit fields are still unset. Each later getView call replaces the cached views, so
 * updates only reach the most recently inflated header.
 */
package com.zhy.qianyan.diary.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zhy.qianyan.R

@SuppressLint("SetTextI18n")
class AllCommentView {

    private object Holder {
        val HOLDER = AllCommentView()
    }

    companion object {
        val INSTANCE = Holder.HOLDER
    }

    private lateinit var mRootView: View

    private lateinit var mRlAllComment: RelativeLayout
    private lateinit var mTvCommentCount: TextView


    fun getView(context: Context): View {
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.header_diary_detail_all_comment, null)
        mRlAllComment = mRootView.findViewById(R.id.rlAllComment)
        mTvCommentCount = mRootView.findViewById(R.id.tvCommentNum)
        return mRootView
    }


    fun initView(
        topCommentCount: Int,
        commentCount: Int,
        lookAllCommentListener: () -> Unit
    ) {
        updateCommentCount(topCommentCount, commentCount)
        mRlAllComment.setOnClickListener {
            lookAllCommentListener.invoke()
        }
    }


    fun updateCommentCount(topCommentCount: Int, commentCount: Int) {
        // The "all comments" entry is only shown when there are more than 5 comments
        if (topCommentCount <= 5) {
            mRlAllComment.visibility = View.GONE
        } else {
            // For example, topCommentCount 6 and commentCount 20 make the row visible with the
            // text "共20条评论，". The visibility test uses topCommentCount, while the text shows
            // commentCount.
            mTvCommentCount.text = "共" + commentCount + "条评论，"
            mRlAllComment.visibility = View.VISIBLE
        }
    }

}
