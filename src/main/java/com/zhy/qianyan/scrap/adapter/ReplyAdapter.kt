/*
 * Binds a reply list whose row 0 is the comment itself. Row 0 shows the host section, the total
 * reply count and the host floor label. Later rows show a separator line and floor = position, so
 * row 1 is floor 1. A later row gets a "回复@name：" prefix when its reply answers someone other than
 * the host. Report taps go to ReplyItemClickListener, and row taps go to ReplyListener with the
 * position.
 */
package com.zhy.qianyan.scrap.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.scrap.bean.RecommentBean
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * The replies under one scrap book comment: row 0 is the comment itself (the host, with the count of all
 * replies), the others are its replies, floor by floor.
 */
class ReplyAdapter :
    BaseQuickAdapter<RecommentBean, BaseViewHolder>(R.layout.article_reply_item, null), LoadMoreModule {

    private var replyCount = 0
    private var mListener: ReplyListener? = null

    fun setReplyCount(count: Int) {
        replyCount = count
    }

    fun setListener(listener: ReplyListener) {
        mListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: RecommentBean) {
        val position = holder.layoutPosition
        GlideImageLoader.loadCircleAvatar(holder.getView(R.id.ivReplyAvatar), item.avtar)
        holder.setText(R.id.tvReplyNickname, item.nickname)
        holder.setText(R.id.tvReplyTime, CalendarUtil.getTimeSpan(item.create_time))
        // data[0] is the comment at the head of the list; its author is the host whom replies
        // answer without a prefix.
        val host = data[0].nickname
        // position > 0 keeps the prefix off the host row itself.
        holder.setText(R.id.tvComment, if (position > 0 && item.recv_name.isNotEmpty() && item.recv_name != host)
            "回复@" + item.recv_name + "：" + item.content else item.content)
        // setGone hides when true: the host section is hidden on every row but 0, and the line
        // only on row 0.
        holder.setGone(R.id.clHostReply, position != 0)
        holder.setGone(R.id.line, position == 0)
        holder.setText(R.id.tvAllReply, "全部$replyCount" + "条回复")
        // Floors match positions, because the host takes row 0.
        holder.setText(R.id.tvReplyFloor, if (position == 0) context.getString(R.string.comment_floor_host)
            else context.getString(R.string.comment_floor, position))
        holder.getView<ImageView>(R.id.ivReplyReport).setOnClickListener(ReplyItemClickListener(this, item))
        holder.getView<RelativeLayout>(R.id.rlComment).setOnClickListener { mListener?.clickReply(position) }
    }

    interface ReplyListener {
        fun clickReply(position: Int)
    }
}
