/*
 * Called as a function with the result of loading the sub-comments of one comment. On success, it
 * appends the loaded comments to the shared list, stores the count and redraws the sub-comment
 * view. On failure, it sets the sub-comment adapter's loadState to -1.
 */
package app.diary.adapter

import app.ui.binding.CommentItemBinding
import com.zhy.qianyan.core.data.model.CommentV2
import ui.comment.SubCommentAdapter

class SubCommentLoadCallback(
    val list: ArrayList<CommentV2>,
    val comment: CommentV2,
    val binding: CommentItemBinding) : (Boolean, List<CommentV2>, Int) -> Unit {
    override fun invoke(isSuccess: Boolean, subComments: List<CommentV2>, subCommentCount: Int) {
        if (isSuccess) {
            list.addAll(subComments)
            // If reComments is null, no count is stored and the view is given 0.
            comment.reComments?.count = subCommentCount
            binding.subCommentView.updateComments(comment.reComments?.count ?: 0, list)
        } else {
            val adapter = binding.subCommentView.adapter as SubCommentAdapter
            //加载失败
            adapter.loadState = -1
            // Refreshes position comments.size, the row right after the last comment.
            adapter.notifyItemChanged(adapter.comments.size)
        }
    }
}
