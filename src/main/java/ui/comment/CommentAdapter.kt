package ui.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentViewModel
import app.paging2.LoadMoreAdapter
import app.flags.formatTimeAgo
import app.signing.resolveImageUrl
import app.ui.binding.CommentItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2

/**
 * The comment sheet's list: the pages that the sheet's observer hands in (LoadMoreAdapter keeps
 * them), each comment with its replies. Binding the last comment asks the view model for the next
 * page; a tap on a comment or a reply goes to onReplyClick and a tap on an avatar to onOtherClick.
 */
class CommentAdapter(
    private val activity: FragmentActivity,
    private val viewModel: CommentViewModel,
    private val type: Int,
    private val ownerId: Int,
    scope: LifecycleCoroutineScope,
    private val showReplies: Boolean,
) : LoadMoreAdapter<CommentV2, CommentAdapter.CommentHolder>(scope, object : DiffCallback<CommentV2>() {
    override fun areItemsTheSame(oldItem: CommentV2, newItem: CommentV2) = oldItem.commentId == newItem.commentId
    override fun areContentsTheSame(oldItem: CommentV2, newItem: CommentV2) = oldItem == newItem
}) {

    class CommentHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    var onReplyClick: ((CommentV2, CommentV2?) -> Unit)? = null

    var onCountUpdate: ((Int) -> Unit)? = null

    var onOtherClick: ((CommentV2) -> Unit)? = null

    /** The number of comments on the object, as the server counts them. */
    var commentCount = 0

    /** Asks for the next page, unless one is loading or the last one came. */
    private fun loadMore() {
        val state = loadState
        if (state !is LoadState.NotLoading || state.endOfPaginationReached) return
        updateLoadState(LoadState.Loading)
        viewModel.getCommentList(viewModel.currentPage + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val comment = differ.currentList[position]
        val binding = holder.binding
        binding.avatarView.setAvatarFromUser(comment.user)
        binding.avatarView.setOnClickListener { onOtherClick?.invoke(comment) }
        binding.nameText.text = comment.user.nickname
        binding.contentText.text = comment.content
        binding.timeText.text = formatTimeAgo(comment.createTime)
        binding.contentLayout.setOnClickListener { onReplyClick?.invoke(comment, null) }
        val image = comment.image
        binding.coverImage.visibility = if (image.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!image.isNullOrBlank()) {
            binding.coverImage.load(resolveImageUrl(image)) {
                placeholder(R.drawable.ic_zylm_placeholder)
                error(R.drawable.ic_zylm_placeholder)
            }
        }
        val replies = comment.reComments?.list.orEmpty()
        binding.subCommentView.visibility = if (showReplies && replies.isNotEmpty()) View.VISIBLE else View.GONE
        if (showReplies && replies.isNotEmpty()) {
            binding.subCommentView.setComments(
                ArrayList(replies), comment.userId, comment.reComments?.count ?: 0,
                { reply -> onReplyClick?.invoke(comment, reply) },
                { reply -> onOtherClick?.invoke(reply) }
            )
        }
        if (position == itemCount - 1) loadMore()
    }
}
