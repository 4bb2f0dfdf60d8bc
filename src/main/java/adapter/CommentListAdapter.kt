/*
 * Paged items arrive as Any. onBindViewHolder casts each item to CommentMessage and fills one
 * CommentItemBinding from it. DIFF_CALLBACK tells the paging library which rows stay the same row,
 * matched by reCommentId, when a new list is submitted.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.flags.formatTimeAgo
import app.signing.resolveImageUrl
import app.ui.binding.CommentItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentMessage

/**
 * The comment messages screen's list, paged from CommentListPagingSource: who commented, what
 * they wrote and when, beside the icon of the commented post.
 */
class CommentListAdapter : PagingDataAdapter<Any, CommentListAdapter.CommentHolder>(DIFF_CALLBACK) {

    class CommentHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        /**
         * getItem returns null for a placeholder that has not loaded yet. A null item, or one that
         * is not a CommentMessage, returns before any view is touched.
         */
        val message = getItem(position) as? CommentMessage ?: return
        val binding = holder.binding
        binding.avatarView.setAvatarFromUser(message.commentUser)
        binding.nameText.text = message.commentUser.nickname
        binding.contentText.text = message.commentContent
        binding.timeText.text = formatTimeAgo(message.createTime)
        /**
         * The same placeholder drawable shows while the icon loads and stays if the load fails.
         */
        binding.coverImage.load(resolveImageUrl(message.commentObject.icon)) {
            placeholder(R.drawable.ic_zylm_placeholder)
            error(R.drawable.ic_zylm_placeholder)
        }
        // A comment message has no likes and no replies of its own.
        binding.likeIcon.visibility = View.GONE
        binding.likeCount.visibility = View.GONE
        binding.subCommentView.visibility = View.GONE
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as? CommentMessage)?.reCommentId == (newItem as? CommentMessage)?.reCommentId

            // Content equality relies on the items' own equals.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
