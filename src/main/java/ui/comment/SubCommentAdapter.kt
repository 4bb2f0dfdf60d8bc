/*
 * Shows a list of sub-comments followed by one footer row that reports loading progress.
 * updateComments replaces the list and the loaded and total counts, and the footer compares those
 * counts to either offer more replies or hide itself. loadState picks the footer text. Tapping the
 * footer's status view only switches loadState to the loading state and redraws the footer; the
 * adapter itself starts no request. A comment row gets a highlighted reply prefix when the
 * comment's ownerId differs from both the post owner id and the comment's userId.
 */
package ui.comment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.flags.formatTimeAgo
import app.navigation.RouteNavigator
import app.ui.binding.ProgressPanelBinding
import app.ui.binding.SubCommentBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2

class SubCommentAdapter(
    private val postOwnerId: Int,
    private val onContentClick: (CommentV2) -> Unit,
    private val onUserClick: (CommentV2) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; positions from 0 up to its size map to comment rows, so changes made
     * outside updateComments need a matching notify call.
     */
    val comments = arrayListOf<CommentV2>()
    /**
     * Holds one of the LOAD_ constants and is public, so the owner can set it and then rebind the
     * footer.
     */
    var loadState = LOAD_SUCCESS
    /**
     * Set by the caller rather than taken from comments.size, and compared with totalCount to
     * decide whether the footer offers more replies.
     */
    private var loadedCount = 0
    private var totalCount = 0

    fun updateComments(loadedCount: Int, totalCount: Int, data: List<CommentV2>) {
        // Resets the footer to LOAD_SUCCESS so that an earlier loading or error state does not
        // linger after new data arrives.
        loadState = LOAD_SUCCESS
        comments.clear()
        comments.addAll(data)
        this.loadedCount = loadedCount
        this.totalCount = totalCount
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer: with 3 comments itemCount is 4 and position 3 is
        // the footer, and with no comments position 0 is the footer.
        return if (position != itemCount - 1) {
            TYPE_COMMENT
        } else {
            TYPE_FOOTER
        }
    }

    override fun getItemCount(): Int {
        // Plus one for the footer row, which exists even when its content is hidden.
        return comments.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                holder.binding.subCommentView.run {
                    val comment: CommentV2 = comments[position]
                    val content: CharSequence = when {
                        // The reply prefix is added only when ownerId differs from both the post
                        // owner id and the comment's userId; otherwise the plain content is shown.
                        postOwnerId != comment.ownerId && comment.ownerId != comment.userId -> {
                            val receiveName = comment.receiveName
                            val nickname = "@$receiveName"
                            SpannableStringBuilder("回复 $nickname： ${comment.content}").apply {
                                // Highlight "@receiveName" after the reply prefix
                                val start = 3
                                // With receiveName "abc", the prefix "回复 " is 3 characters, so
                                // start is 3 and end is 3 + 3 + 1 = 7, which covers "@abc".
                                val end = start + receiveName.length + 1
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            context, R.color.primary
                                        )
                                    ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                        else -> comment.content
                    }
                    binding.avatarView.setAvatarFromUser(comment.user)
                    // Listeners are set again on every bind so that a recycled row never acts on a
                    // previous comment.
                    binding.avatarView.setOnClickListener { RouteNavigator.openPersonalHome(comment.user.userId, null) }
                    binding.nicknameView.text = comment.user.nickname
                    binding.timeView.text = formatTimeAgo(comment.createTime)
                    binding.contentView.text = content
                    binding.actionView.setOnClickListener { onUserClick(comment) }
                    setOnClickListener { onContentClick(comment) }
                }
            }
            is FooterViewHolder -> {
                holder.binding.run {
                    statusView.setOnClickListener {
                        if (it.id == R.id.status_view) {
                            // Any tap, whether on the more-replies prompt or on the error retry,
                            // switches the footer to the loading text.
                            loadState = LOAD_MIDDLE
                            notifyItemChanged(itemCount - 1)
                        }
                    }
                    // Reset to visible on every bind because a recycled footer may have been
                    // hidden by an earlier bind of a complete list.
                    contentLayout.visibility = View.VISIBLE
                    when (loadState) {
                        LOAD_MIDDLE -> {
                            statusView.visibility = View.VISIBLE
                            statusView.text = "获取中"
                            progressBar.visibility = View.VISIBLE
                        }
                        LOAD_SUCCESS -> {
                            // For example, 5 loaded of 12 shows the more-replies prompt, while 12
                            // of 12 hides the whole footer.
                            if (loadedCount < totalCount) {
                                progressBar.visibility = View.GONE
                                statusView.visibility = View.VISIBLE
                                statusView.text = "获取更多回复"
                            } else {
                                progressBar.visibility = View.GONE
                                statusView.visibility = View.GONE
                                contentLayout.visibility = View.GONE
                            }
                        }
                        LOAD_ERROR -> {
                            statusView.visibility = View.VISIBLE
                            statusView.text = "获取错误重试"
                            progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_FOOTER gets a comment holder.
        return when (viewType) {
            TYPE_FOOTER -> {
                FooterViewHolder(
                    ProgressPanelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                CommentViewHolder(
                    SubCommentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class CommentViewHolder(val binding: SubCommentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val binding: ProgressPanelBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_COMMENT = 2
        private const val TYPE_FOOTER = 1

        private const val LOAD_SUCCESS = 1
        private const val LOAD_ERROR = -1
        private const val LOAD_MIDDLE = 0
    }
}
