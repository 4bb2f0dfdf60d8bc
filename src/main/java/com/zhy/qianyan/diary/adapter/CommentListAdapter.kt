/*
 * For each comment, convert binds the avatar, name, relative time, text and a floor number. It
 * shows the delete menu only to the comment's author or the diary's owner, and rebuilds up to
 * three inline reply rows. The floor, delete, open and more-replies actions use the layout
 * position captured at bind time, and every user action goes out through the one CommentListener.
 * The ivReport views get their own click objects. The host must set the diary owner and the
 * comment count before rows are bound, because both are read on every bind.
 */
package com.zhy.qianyan.diary.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.diary.bean.CommentBean
import com.zhy.qianyan.diary.bean.RecommentBean
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * A diary's comments, each with its first three replies inline. Floors count down from the
 * comment count; the diary's author and a comment's own author may delete it.
 */
class CommentListAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.article_comment_item, null), LoadMoreModule {

    /**
     * The JVM setter is renamed so it does not clash with the explicit setDiaryUserId(Int) below,
     * which would otherwise have the same JVM signature.
     */
    @set:JvmName("assignDiaryUserId")
    var diaryUserId = 0
    /**
     * Used only for floors. With 10 comments, position 0 shows floor 10 and position 9 shows floor
     * 1. It stays 0 until the host sets it.
     */
    private var commentCount = 0
    private var mListener: CommentListener? = null

    fun setDiaryUserId(userId: Int) {
        diaryUserId = userId
    }

    fun setCommentCount(count: Int) {
        commentCount = count
    }

    fun setListener(listener: CommentListener) {
        mListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Captured once per bind; if items move without a rebind, the listeners below report this
        // older position.
        val position = holder.layoutPosition
        GlideImageLoader.loadCircleAvatar(holder.getView(R.id.ivAvatar), item.avtar)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvTime, CalendarUtil.getTimeSpan(item.create_time))
        holder.setText(R.id.tvComment, item.content)
        // floor = commentCount - position; for example, a count of 10 at position 2 gives floor 8.
        holder.setText(R.id.tvFloor, context.getString(R.string.comment_floor, commentCount - position))
        val me = UserInfo.getUserInfo().userId
        val llMenu = holder.getView<LinearLayout>(R.id.llMenu)
        // The menu is visible when the current user wrote the comment or owns the diary; for
        // example, a diary owner sees it on everyone's comments.
        llMenu.visibility = if (item.user_id == me || diaryUserId == me) View.VISIBLE else View.GONE
        llMenu.setOnClickListener { mListener?.deleteComment(position) }
        holder.getView<RelativeLayout>(R.id.rlComment).setOnClickListener { mListener?.clickComment(position) }
        holder.getView<ImageView>(R.id.ivReport).setOnClickListener(CommentListAdapterConvertClick(this, item))
        val rlChild = holder.getView<RelativeLayout>(R.id.rlChildComment)
        // The reply block appears as soon as at least one reply came with the comment.
        rlChild.visibility = if (item.recomments.isEmpty()) View.GONE else View.VISIBLE
        val rlAll = holder.getView<RelativeLayout>(R.id.rlAllChildComment)
        // Chosen by the number of replies loaded with the comment, not by item.count, which only
        // fills the label below.
        rlAll.visibility = if (item.recomments.size > 3) View.VISIBLE else View.GONE
        holder.setText(R.id.tvAllChildComment, context.getString(R.string.all_reply_num, item.count))
        rlAll.setOnClickListener { mListener?.clickMoreComment(position) }
        val llChild = holder.getView<LinearLayout>(R.id.llChildComment)
        // Holders are recycled, so reply rows left from an earlier bind must be cleared first, or
        // they would pile up.
        llChild.removeAllViews()
        // take(3) also handles lists with fewer than three replies.
        for (reply in item.recomments.take(3)) {
            val row = LayoutInflater.from(context).inflate(R.layout.article_reply_comment_item, llChild, false)
            row.findViewById<ImageView>(R.id.ivReport).setOnClickListener(CommentListAdapterChildClick(this, reply))
            val tvReply = row.findViewById<TextView>(R.id.tvComment)
            tvReply.text = replyText(item, reply)
            tvReply.setOnClickListener { mListener?.clickChildComment(item, reply) }
            llChild.addView(row)
        }
    }

    /** "name：@receiver content", the @receiver only when the reply answers someone other than the comment's author. */
    private fun replyText(comment: CommentBean, reply: RecommentBean): SpannableString {
        // A reply from A to B under B's own comment reads "A：text", while a reply from A to C
        // reads "A：@Ctext", with no space after the name.
        val at = if (reply.recv_name.isNotEmpty() && reply.recv_name != comment.nickname) "@" + reply.recv_name else ""
        val text = SpannableString(reply.nickname + "：" + at + reply.content)
        // Only the replier's name, from 0 to its length, gets the colour; the rest keeps the text
        // view's own colour.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color3)),
            0, reply.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Position arguments are the adapter layout positions captured in convert; the child callback
     * receives the beans themselves.
     */
    interface CommentListener {
        fun deleteComment(position: Int)
        fun clickComment(position: Int)
        fun clickChildComment(commentBean: CommentBean, reCommentBean: RecommentBean)
        fun clickMoreComment(position: Int)
    }
}
