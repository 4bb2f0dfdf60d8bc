package ui.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.asFlow
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentViewModel
import app.flags.formatTimeAgo
import app.signing.resolveImageUrl
import app.ui.binding.CommentItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentV2
import converters.date.LoadException

/**
 * The comment sheet's list: the object's comments page by page from the view model, each with its
 * replies. The load state goes to loadStateListeners, the total to onCountUpdate, a tap on a
 * comment or a reply to onReplyClick and a tap on an avatar to onOtherClick.
 */
class CommentAdapter(
    private val activity: FragmentActivity,
    private val viewModel: CommentViewModel,
    private val type: Int,
    private val ownerId: Int,
    scope: LifecycleCoroutineScope,
    private val showReplies: Boolean,
) : RecyclerView.Adapter<CommentAdapter.CommentHolder>() {

    class CommentHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    val comments = ArrayList<CommentV2>()

    var onReplyClick: ((CommentV2, CommentV2?) -> Unit)? = null

    var onCountUpdate: ((Int) -> Unit)? = null

    var onOtherClick: ((CommentV2) -> Unit)? = null

    val loadStateListeners = ArrayList<(LoadState) -> Unit>()

    private var loadState: LoadState = LoadState.Loading

    private var total = 0

    init {
        scope.launchWhenCreated {
            viewModel.uiState.asFlow().collect { state ->
                state.getCommentListSuccess?.getContentIfNotHandled()?.let { (list, count, firstPage) ->
                    if (firstPage) comments.clear()
                    comments.addAll(list)
                    notifyDataSetChanged()
                    updateCount(count)
                    // A page shorter than the 10 asked for is the last one.
                    updateLoadState(LoadState.NotLoading(list.size < 10))
                }
                state.getCommentListError?.getContentIfNotHandled()?.let {
                    updateLoadState(LoadState.Error(LoadException()))
                }
                state.doCommentSuccess?.getContentIfNotHandled()?.let { (comment, parent) ->
                    val index = comments.indexOfFirst { it.commentId == parent?.commentId }
                    if (parent == null || index < 0) {
                        comments.add(0, comment)
                        notifyItemInserted(0)
                    } else {
                        // The reply is shown at the end of its comment's replies.
                        val replies = parent.reComments ?: CommentListData(emptyList(), 0)
                        parent.reComments = replies.copy(list = replies.list + comment, count = replies.count + 1, local = true)
                        comments[index] = parent
                        notifyItemChanged(index)
                    }
                    updateCount(total + 1)
                }
            }
        }
    }

    private fun updateCount(count: Int) {
        total = count
        onCountUpdate?.invoke(count)
    }

    private fun updateLoadState(state: LoadState) {
        loadState = state
        loadStateListeners.forEach { it(state) }
    }

    /** Asks for the next page, unless one is loading or the last one came. */
    private fun loadMore() {
        if (loadState !is LoadState.NotLoading || loadState.endOfPaginationReached) return
        updateLoadState(LoadState.Loading)
        viewModel.getCommentList(viewModel.currentPage + 1)
    }

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val comment = comments[position]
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
        if (position == comments.size - 1) loadMore()
    }
}
