package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SubCommentItemBinding
import com.zhy.qianyan.R
import viewfinder.ViewFinder

class SubCommentItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Public, so callers can fill the child views through the binding.
     */
    val mBinding: SubCommentItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sub_comment_item, this, false)
        addView(view)
        // Each missing child throws, naming the absent resource id.
        val avatar = ViewFinder.findChildViewById(R.id.avatar, view) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
        val content = ViewFinder.findChildViewById(R.id.content, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val more = ViewFinder.findChildViewById(R.id.more, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.more))
        val nickname = ViewFinder.findChildViewById(R.id.nickname, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nickname))
        val time = ViewFinder.findChildViewById(R.id.time, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time))
        view as ConstraintLayout
        // Order matters: avatar, content, more, nickname, time.
        mBinding = SubCommentItemBinding(avatar, content, more, nickname, time)
    }
}
