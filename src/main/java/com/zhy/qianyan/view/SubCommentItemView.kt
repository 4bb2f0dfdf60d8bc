/*
 * Init inflates a sub-comment row and finds its avatar, content, more, nickname and time children.
 * A missing child makes it throw a NullPointerException naming the resource id. The children are
 * exposed through a public binding, so code outside the class fills in text and handlers. The root
 * must be a ConstraintLayout and the avatar an AvatarView, or the casts throw.
 */
package com.zhy.qianyan.view

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SubCommentItemBinding
import com.zhy.qianyan.R

class SubCommentItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Public so callers fill the row directly. The class itself sets no content.
     */
    val binding: SubCommentItemBinding

    init {
        // Inflated without attaching and then added, so the layout root is this frame's only
        // child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sub_comment_item, this, false)
        addView(view)
        // A view with this id that is not an AvatarView makes the cast throw ClassCastException.
        val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
        val content = ViewBindings.findChildViewById<View>(view, R.id.content) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val more = ViewBindings.findChildViewById<View>(view, R.id.more) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.more))
        val nickname = ViewBindings.findChildViewById<View>(view, R.id.nickname) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nickname))
        val time = ViewBindings.findChildViewById<View>(view, R.id.time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time))
        // The result is unused. The statement only fails when the root is not a ConstraintLayout.
        view as ConstraintLayout
        binding = SubCommentItemBinding(avatar, content, more, nickname, time)
    }
}
