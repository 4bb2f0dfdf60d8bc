/*
 * The bottom bar of a diary or scrapbook detail screen. It shows a like icon and like count, plus
 * a comment count. Four clickable areas (send, reply, link and like) go through one onClick, which
 * turns each into an integer code for clickListener. The bind methods set the like state from the
 * model and can swap the handler.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.ScrapBook

class DetailBottomView : FrameLayout, View.OnClickListener {

    private val likeIcon: ImageView
    private val likeCount: TextView

    /**
     * Public and settable directly; while it is null, clicks are ignored.
     */
    var clickListener: ((Int) -> Unit)? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.include_detail_bottom, this)
        likeIcon = findViewById(R.id.like_icon)
        likeCount = findViewById(R.id.like_count)
        findViewById<ImageView>(R.id.send_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.reply_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.link_icon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.like_layout).setOnClickListener(this)
    }

    /**
     * A null handler keeps the current listener, so rebinding with null does not clear it. Only
     * myLike == 1 shows the liked icon; any other value shows the unliked one.
     */
    fun bindDiary(item: Diary, clickHandler: ((Int) -> Unit)?) {
        if (clickHandler != null) {
            clickListener = clickHandler
        }
        val like = item.myLike == 1
        likeIcon.setImageResource(if (like) R.drawable.ic_liked else R.drawable.ic_like)
        likeCount.text = item.like.num.toString()
    }

    /**
     * Same logic as bindDiary, applied to a ScrapBook.
     */
    fun bindScrapBook(item: ScrapBook, clickHandler: ((Int) -> Unit)?) {
        if (clickHandler != null) {
            clickListener = clickHandler
        }
        val like = item.myLike == 1
        likeIcon.setImageResource(if (like) R.drawable.ic_liked else R.drawable.ic_like)
        likeCount.text = item.like.num.toString()
    }

    /** The comment count, e.g. after a comment is sent or deleted (R.id.comment_num). */
    fun bindCount(count: Int) {
        // The view is looked up on every call instead of being cached in a field.
        findViewById<TextView>(R.id.comment_num).text = count.toString()
    }

    // Reports the clicked action as a code from 0 to 3.
    override fun onClick(v: View) {
        // The codes are: send 0, reply 1, like area 2, link 3.
        when (v.id) {
            R.id.link_icon -> clickListener?.invoke(3)
            R.id.send_icon -> clickListener?.invoke(0)
            R.id.like_layout -> clickListener?.invoke(2)
            R.id.reply_text -> clickListener?.invoke(1)
        }
    }

}
