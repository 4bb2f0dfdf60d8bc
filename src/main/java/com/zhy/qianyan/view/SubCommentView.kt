/*
 * A card-backed RecyclerView with a vertical linear layout for sub-comments. setComments must run
 * first, because it creates the SubCommentAdapter. updateComments casts the current adapter and
 * fails if none is set. Both methods drop comments whose commentId was already kept, keeping the
 * first one. They pass the original count along with the filtered list, and return true when
 * anything was dropped.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2
import ui.comment.SubCommentAdapter

class SubCommentView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * Set by setComments to the same lambdas passed to the adapter. This class never reads them
     * back.
     */
    var mListener: ((CommentV2) -> Unit)? = null
    var mMoreClickListener: ((CommentV2) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.bg_card_radius8)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * 局部更新评论item
     */
    fun updateComments(cid: Int, currentList: List<CommentV2>): Boolean {
        val comments = ArrayList<CommentV2>()
        currentList.forEach {
            // Each check scans every comment kept so far. For ids 5, 7, 5, the kept list is 5, 7,
            // so the sizes 2 and 3 differ and the method returns true.
            if (shouldKeep(it, comments)) {
                comments.add(it)
            }
        }
        val hasRemoveSensitizeComment = comments.size != currentList.size

        (adapter as SubCommentAdapter).updateComments(currentList.size, cid, comments)
        return hasRemoveSensitizeComment
    }

    /**
     * 清空所有数据，重新设置评论
     */
    fun setComments(comments: ArrayList<CommentV2>, postOwnerId: Int, headerCount: Int,
                    listener: (comment: CommentV2) -> Unit, onUserClick: (CommentV2) -> Unit): Boolean {
        mListener = listener
        mMoreClickListener = onUserClick
        // Each call replaces the adapter, so earlier items and listeners are discarded.
        adapter = SubCommentAdapter(postOwnerId, listener, onUserClick)
        val allCommentData = ArrayList<CommentV2>()
        comments.forEach {
            if (shouldKeep(it, allCommentData)) {
                allCommentData.add(it)
            }
        }
        val hasRemoveSensitizeComment = allCommentData.size != comments.size
        (adapter as SubCommentAdapter).updateComments(comments.size, headerCount, allCommentData)
        return hasRemoveSensitizeComment
    }

    /** A comment is dropped when one with its id is already kept. */
    private fun shouldKeep(comment: CommentV2, kept: List<CommentV2>): Boolean =
        kept.none { it.commentId == comment.commentId }
}
