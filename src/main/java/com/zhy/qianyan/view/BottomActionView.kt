/*
 * A bar shown under a post, with view, comment and like counters and with comment, like and share
 * buttons, filled from one of three content models. init inflates the layout directly into this
 * view, looks up its children and disables the three buttons. setOnClickListener stores a
 * callback, and when it is non-null it enables the buttons and wires each one to report an action
 * code. setTalk, setDiary and setScrap each copy the counts and the liked state from their model
 * into the same text and icon views.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.TalkInfo

class BottomActionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    @JvmField
    var onItemClickListener: ((action: Int) -> Unit)? = null

    /**
     * Passing null only clears the stored callback. The buttons keep their enabled state and
     * handlers, which then do nothing because each click reads this field.
     */
    fun setOnClickListener(usCLickListener: ((action: Int) -> Unit)?) {
        onItemClickListener = usCLickListener
        if (usCLickListener != null) {
            commentLayout.isEnabled = true
            likeLayout.isEnabled = true
            shareLayout.isEnabled = true
            commentLayout.setOnClickListener { onItemClickListener?.invoke(0) }
            likeLayout.setOnClickListener { onItemClickListener?.invoke(1) }
            shareLayout.setOnClickListener { onItemClickListener?.invoke(2) }
        }
    }

    val viewCountText: TextView
    val viewCountLayout: LinearLayout
    val commentCountText: TextView
    val likeIcon: ImageView
    val likeCountText: TextView
    val commentLayout: LinearLayout
    val likeLayout: LinearLayout
    val shareLayout:LinearLayout
    init {
        // With a root and no attach flag, inflate attaches the layout to this view and returns
        // this view, so the lookups below search the inflated children.
        val myView = LayoutInflater.from(context).inflate(R.layout.bottom_action_view, this)
        viewCountText = myView.findViewById(R.id.viewCountText)
        viewCountLayout = myView.findViewById(R.id.viewCountLayout)
        commentCountText = myView.findViewById(R.id.commentCountText)
        likeIcon = myView.findViewById(R.id.likeIcon)
        likeCountText = myView.findViewById(R.id.likeCountText)
        commentLayout = myView.findViewById(R.id.commentLayout)
        likeLayout = myView.findViewById(R.id.likeLayout)
        shareLayout= myView.findViewById(R.id.shareLayout)
        // The buttons stay disabled until a non-null listener is set.
        commentLayout.isEnabled = false
        likeLayout.isEnabled = false
        shareLayout.isEnabled = false
    }
    fun setTalk(item: TalkInfo){
        viewCountText.text = StringUtil.getNumFormat(item.views)
        // The comment total is shown raw, while the view and like counts go through
        // StringUtil.getNumFormat.
        commentCountText.text = (item.comment?.totalNum ?: 0).toString()
        // myLike 1 shows the filled icon, and any other value shows the outline icon.
        likeIcon.setImageResource(if(item.myLike ==1) R.drawable.liked else R.drawable.like)
        likeCountText.text = StringUtil.getNumFormat(item.like?.num)
    }

    fun setDiary(item: Diary){
        // The view-count row appears only when isPrivate is 1 and is hidden otherwise.
        if(item.isPrivate == 1){
            viewCountLayout.visibility = VISIBLE
            viewCountText.text = StringUtil.getNumFormat(item.viewNum)
        } else{
            viewCountLayout.visibility = GONE
        }
        commentCountText.text = item.comment.totalNum.toString()
        likeIcon.setImageResource(if(item.myLike ==1) R.drawable.liked else R.drawable.like)
        likeCountText.text = StringUtil.getNumFormat(item.like.num)
    }

    fun setScrap(item: Scrap){
        viewCountText.text = StringUtil.getNumFormat(item.book.viewNum)
        // All of a scrap's counts come from its book, and a missing comment counts as 0.
        commentCountText.text = (item.book.comment?.totalNum ?: 0).toString()
        likeIcon.setImageResource(if(item.book.myLike ==1) R.drawable.liked else R.drawable.like)
        likeCountText.text = StringUtil.getNumFormat(item.book.like.num)
    }
}
