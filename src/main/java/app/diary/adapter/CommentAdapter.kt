/*
 * Drives a comment section in a RecyclerView. Position 0 is a section header showing the total
 * count and a loading or empty hint, the last position is a footer offering more comments, and
 * each position in between binds one top-level comment with its image and its replies. addComment
 * and removeComment change the comments list together with totalCount and topCount, then notify
 * the affected rows, the header and the footer, and report the new total through onCountChanged.
 * openCommentInput records the reply target in the shared CommentViewModel before opening the
 * input dialog, so the dialog and this adapter read the same state.
 */
package app.diary.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentInputDialogFragment
import app.comment.CommentViewModel
import app.flags.formatTimeAgo
import app.signing.DensityUtils
import app.signing.resolveImageUrl
import app.ui.binding.CommentItemBinding
import app.ui.binding.DoubleLabelRowBinding
import app.ui.binding.ProgressSectionBinding
import app.util.RelativeTimeFormatter
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.ui.base.BaseActivity

class CommentAdapter(
    @JvmField val activity: BaseActivity,
    @JvmField val mode: Int,
    @JvmField val mCommentViewModel: CommentViewModel,

    @JvmField val previewLimit: Int,
    @JvmField var totalCount: Int,
    @JvmField var onCountChanged: (Int) -> Unit
    
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 评论数据
    @JvmField val comments = ArrayList<CommentV2>()
    /**
     * Number of top-level comments, raised by addComment and lowered by removeComment; bind uses
     * it to give each row a descending index.
     */
    @JvmField var topCount = 0
    /**
     * Chooses how the header looks while comments is empty: 0 shows the progress bar, 1 and -1
     * show the all-data-loaded hint, and any other value hides both.
     */
    var emptyState = 0
    var onRetry: (() -> Unit)? = null

    /**
     * One header and one footer wrap the comments, so the comment at list index i sits at position
     * i + 1. With 3 comments there are 5 items and the footer is at 4; with none, the header and
     * footer are positions 0 and 1.
     */
    override fun getItemCount(): Int = comments.size + 2
    /**
     * Types 0, 1 and 2 are header, footer and comment row, matching the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        itemCount - 1 -> 1 // 最后一项为 footer
        else -> 2
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is CommentViewHolder -> {
                // Subtracts the header row to turn the adapter position into a list index.
                val comment = comments[position - 1]
                
                val binding = holder.binding
                 // 显示头像和昵称
                binding.avatarView.setAvatarFromUser(comment.user)
                // Listeners are rebuilt on every bind from the current comment, so a recycled row
                // does not keep one built for a comment it showed earlier.
                binding.avatarView.setOnClickListener(CommentUserClickListener(comment))
                binding.likeCount.text = comment.user?.nickname
                // Passes topCount - position + 1, which counts down from the top: with topCount 5,
                // the first row (position 1) gets 5 and the third row gets 3.
                binding.timeText.text = RelativeTimeFormatter.format(topCount -position + 1,"")
                binding.contentText.text = formatTimeAgo(comment.createTime)
                // 显示评论内容
                binding.nameText.text = comment.content
                binding.contentLayout.setOnClickListener(
                    ReplyClickListener(
                        this,
                        comment
                    )
                )
                comment.image.let { imagePath ->
                    binding.coverImage.let{
                        // Null or blank paths hide the image view. Visibility is set in both
                        // branches because the row may be recycled from one that had an image.
                        if (imagePath.isNullOrBlank()) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                            val fullUrl = resolveImageUrl(imagePath)
                            // Coil loads the image asynchronously into the view, showing the same
                            // placeholder drawable while loading and on failure.
                            it.context.let { context ->
                                Coil.imageLoader(context)
                                    .enqueue(
                                        ImageRequest.Builder(context)
                                            .data(fullUrl)
                                            .target(it)
                                            .placeholder(R.drawable.ic_zylm_placeholder)
                                            .error(R.drawable.ic_zylm_placeholder)
                                            .build()
                                    )
                            }
                            // The image click listener is attached only when an image exists.
                            it.setOnClickListener(ActionClickListener2(0, comment))
                        }
                    }
                }
                // 子评论区
                val visibleList = comment.reComments?.takeIf { it.local }?.list?.let { ArrayList(it) }
                    ?: comment.reComments?.list?.take(3)?.let { ArrayList(it) } ?: ArrayList()

                // visibleList is the whole reply list when reComments is flagged local (addComment
                // sets this after a reply is posted here). Otherwise it is the first three
                // replies, or an empty list when there are none; for example, 10 unflagged replies
                // show 3. It is a new ArrayList, separate from reComments.list, and the callbacks
                // below receive it.
                if (visibleList.isNotEmpty()) {
                    val subView = binding.subCommentView
                    subView.visibility = View.VISIBLE
                    // headerCount comes from reComments.count rather than from the size of the
                    // shown list, and defaults to 0 when reComments is null.
                    subView.setComments(
                        visibleList,
                        postOwnerId = comment.userId,
                        headerCount = comment.reComments?.count ?: 0,
                        listener = { CommentSubmitCallback2(this, binding, comment, visibleList).invoke(it) },
                        onUserClick = { CommentActionDialogCallback(this, binding, comment, visibleList).invoke(it) }
                    )
                } else {
                    binding.subCommentView.visibility = View.GONE
                }
                binding.likeIcon.setOnClickListener(CommentLongClickListener(this,holder, comment))
            }

            is SectionViewHolder -> {
                // The title is formatted with totalCount, so it updates whenever addComment or
                // removeComment notify position 0.
                val binding = holder.binding
                // 标题
                binding.sectionHeader.setTitle(String.format(holder.itemView.context.getString(R.string.section_comment_title), totalCount))
                // 当没有评论时，展示加载态或空态
                if (comments.isEmpty()) {
                    val progressBar = binding.progressBar
                    val hintView = binding.hintView
                    when (emptyState) {
                        0 -> {
                            // 正在加载
                            progressBar.visibility = View.VISIBLE
                            hintView.visibility = View.GONE
                        }

                        // States 1 and -1 show the same hint text.
                        1 -> {
                            // 没有更多数据，显示提示文案
                            progressBar.visibility = View.GONE
                            hintView.showText(R.string.all_data_loaded)
                        }

                        -1 -> {
                            progressBar.visibility = View.GONE
                            hintView.showText(R.string.all_data_loaded)
                        }

                        else -> {
                            progressBar.visibility = View.GONE
                            hintView.visibility = View.GONE
                        }
                    }
                } else {
                    // Once there is at least one comment, neither the progress bar nor the hint is
                    // shown, whatever emptyState holds.
                    binding.progressBar.visibility = View.GONE
                    binding.hintView.visibility = View.GONE
                }
            }

            is FooterViewHolder -> {
                // 底部“查看更多评论”入口，数量不足时隐藏
                val binding = holder.binding
                // With fewer than 5 comments in total, the footer collapses to a 20dp spacer; at 5
                // or more it wraps its content and shows the view-more text with the count. The
                // height is written in both branches because a recycled footer keeps whatever
                // height was set earlier.
                if (totalCount < 5) {
                    binding.extraLayout.visibility = View.GONE
                    holder.itemView.layoutParams.height = DensityUtils.dp2px(20)
                } else {
                    holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.extraLayout.visibility = View.VISIBLE
                    binding.titleText.text = String.format(binding.titleText.context.getString(R.string.view_more_comments), totalCount)
                    binding.subtitleText.setOnClickListener(DialogClickListener(0, this))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType follows getItemViewType: 0 is the section header, 1 is the footer, and anything
        // else is a comment row.
        if (viewType == 0) {
            val binding = ProgressSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(binding)
        } else if (viewType == 1) {
            val binding = DoubleLabelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FooterViewHolder(binding)
        } else {
            val binding = CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return CommentViewHolder(binding)
        }
    }

    /**
     * Opens the comment input dialog for replying to comment, or to postComment within it when one
     * is given, after storing both in mCommentViewModel.
     */
    fun openCommentInput(comment: CommentV2, postComment: CommentV2?) {
        // The previous target is read before it is overwritten on the next line, so the comparison
        // below sees the old value.
        val lastComment = mCommentViewModel.replyComment.value
        mCommentViewModel.replyComment.value = comment
        // Reopening for the same comment and the same reply user keeps errorMessage and
        // toastMessage, which the dialog receives as input_content and input_image_path; a
        // different target clears both. Two null user ids compare equal, so opening the input
        // twice for the same comment with no reply user also keeps them.
        if (comment.commentId == lastComment?.commentId &&
            postComment?.userId == mCommentViewModel.replyTo?.userId) {
            mCommentViewModel.replyTo = postComment
        } else {
            mCommentViewModel.replyComment.value = comment
            mCommentViewModel.replyTo = postComment
            mCommentViewModel.errorMessage.value = null
            mCommentViewModel.toastMessage.value = null
        }
        // The @ nickname prefers the reply user's nickname and falls back to the comment author's.
        val atNickname = postComment?.user?.nickname ?: comment.user?.nickname
        val bundle = Bundle().apply {
            putString("at_nickname", atNickname)
            putString("input_content", mCommentViewModel.errorMessage.value)
            putString("input_image_path", mCommentViewModel.toastMessage.value)
        }
        val fragment = CommentInputDialogFragment().apply {
            arguments = bundle
        }
        // showNow commits the dialog transaction immediately instead of queueing it.
        fragment.showNow(activity.supportFragmentManager, "CommentInputDialog")
    }

    /**
     * 添加评论或回复
     * 当添加主评论时，插入到列表第一项
     */
    fun addComment(newComment: CommentV2, parentCommentId: String?) {
        totalCount += 1
        if (parentCommentId == null) {
            // 主评论：插入到最上面
            topCount += 1
            comments.add(0, newComment)
            // Position 1 is the first comment row, just below the header.
            notifyItemInserted(1)
        } else {
            // 子回复：插入到对应主评论的子列表最前
            val idx = comments.indexOfFirst { it.commentId == parentCommentId }
            if (idx >= 0) {
                val parent = comments[idx]
                if (parent.reComments == null) {
                    // A parent with no reComments gets a new CommentListData that holds only the
                    // new reply.
                    parent.reComments = CommentListData(arrayListOf(newComment), 1, true)
                } else {
                    // The reply is prepended into a new list, and local is set so that bind shows
                    // every reply instead of only the first three.
                    parent.reComments?.let { it.list = listOf(newComment) + it.list }
                    parent.reComments?.count = (parent.reComments?.count ?: 0) + 1
                    parent.reComments?.local = true
                }
                // idx + 1 turns the list index into the adapter position.
                notifyItemChanged(idx + 1)
            }
        }
        // 更新 section header 与 footer
        notifyItemChanged(0)
        // The footer position is computed after any insert, so it points at the current last row.
        notifyItemChanged(comments.size + 1)
        onCountChanged(totalCount)
    }

    /**
     * 删除评论或回复
     * 当删除主评论时，需要删除该评论下的所有回复
     */
    fun removeComment(commentId: String, replyId: String?) {
        // Finds the top-level comment; an unknown id returns without changing any count or
        // notifying.
        val idx = comments.indexOfFirst { it.commentId == commentId }
        if (idx < 0) return
        val parent = comments[idx]
        if (replyId == null) {
           topCount--
            // 删除主评论，需要加上其下所有子评论的数量
            totalCount -= (parent.reComments?.list?.size ?: 0) + 1
            comments.removeAt(idx)
            notifyItemRemoved(idx + 1)
            // Rows above the removed one are rebound because their topCount - position + 1 index
            // has changed. For example, when topCount goes from 5 to 4, position 1 now shows 4
            // instead of 5. Starting the range at 0 also refreshes the header.
            notifyItemRangeChanged(0, idx+1)
        } else {
            // Removing a reply lowers totalCount by one, rebuilds the parent's reply list without
            // the matching entry, and rebinds the parent row.
            totalCount -= 1
            // 删除子评论，从对应父评论的子列表中移除
            val replyIndex = parent.reComments?.list?.indexOfFirst { it.commentId == replyId } ?: -1
            if (replyIndex >= 0) {
                parent.reComments?.let { it.list = it.list.filterIndexed { i, _ -> i != replyIndex } }
            }
            notifyItemChanged(idx + 1)
        }
        // 更新 section header 与 footer
        notifyItemChanged(0)
        // The footer position is taken after the removal, so it is one less after a top-level
        // delete.
        notifyItemChanged(comments.size + 1)
        onCountChanged(totalCount)
    }

    inner class CommentViewHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class FooterViewHolder(val binding: DoubleLabelRowBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SectionViewHolder(val binding: ProgressSectionBinding) : RecyclerView.ViewHolder(binding.rootView)

}
