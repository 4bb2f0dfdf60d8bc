/*
 * Init inflates the header layout and checks that five children exist, throwing a
 * NullPointerException that names the missing one. It keeps four of them in a binding. It then
 * reads two text attributes. Index 1 goes to subtitleText, the view with id title. Index 0 goes to
 * titleText, the view with id desc. The setTitle and setDesc overloads follow the same pairing.
 */
package com.zhy.qianyan.view

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.SearchFormBinding
import com.zhy.qianyan.R

/**
 * 分区标题
 */
class SectionHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: SearchFormBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_section_header, this, false)
        addView(view)
        // The barrier is only checked for presence and is never kept.
        ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.barrier))
        val titleText = ViewBindings.findChildViewById<View>(view, R.id.desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.desc))
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val vipIcon = ViewBindings.findChildViewById<View>(view, R.id.vip_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vip_icon))
        view as ConstraintLayout
        // The desc view is passed as titleText and the title view as subtitleText. The setters
        // depend on this pairing.
        binding = SearchFormBinding(titleText, icon, subtitleText, vipIcon)

        val xmlAttrs = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView)
        // An attribute that is not set yields null, so the matching text view shows nothing.
        val title = xmlAttrs.getText(1)
        val desc = xmlAttrs.getText(0)
        xmlAttrs.recycle()
        binding.subtitleText.text = title
        binding.titleText.text = desc
    }

    /**
     * Writes to subtitleText, the view with id title, not to titleText.
     */
    fun setTitle(@StringRes res: Int) {
        binding.subtitleText.text = context.getString(res)
    }

    /**
     * Writes to titleText, the view with id desc.
     */
    fun setDesc(desc: String) {
        binding.titleText.text = desc
    }

    fun setDesc(@StringRes res: Int) {
        binding.titleText.text = context.getString(res)
    }

    fun setTitle(title: String) {
        binding.subtitleText.text = title
    }

    fun setBold(bold: Boolean) {
        // Applies fake bold to the existing paint instead of switching to a bold typeface.
        binding.subtitleText.paint.isFakeBoldText = bold
    }

    /**
     * Shows inputField and hides dividerView in the binding. Nothing in this class reverses either
     * change.
     */
    fun showVipIcon() {
        binding.inputField.isVisible = true
        binding.dividerView.isVisible = false
    }
}
