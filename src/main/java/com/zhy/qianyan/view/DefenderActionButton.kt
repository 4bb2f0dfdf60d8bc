/*
 * A FrameLayout wrapper around a badge layout. Its constructor checks that four child views exist,
 * but keeps only the text view and the question icon in the binding. It then fills the text from
 * the first attribute of the DefenderActionButton styleable. Callers can only attach a click
 * action to the question icon.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import app.ui.binding.BadgeBinding

class DefenderActionButton: FrameLayout {

    private val binding: BadgeBinding

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // The same inflate-then-addView pattern, so the badge root is a child of this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.badge_defender_action_button, this, false)
        addView(root)
        // Bind the inflated views; the id of the first missing one is reported.
        var missingId = R.id.content_text
        var found: BadgeBinding? = null
        val contentView = ViewBindings.findChildViewById<TextView>(root, R.id.content_text)
        if (contentView != null) {
            missingId = R.id.defender_bg
            // defender_bg and divider are only checked for presence; they are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<ImageView>(root, R.id.defender_bg) != null) {
                missingId = R.id.divider
                if (ViewBindings.findChildViewById<View>(root, R.id.divider) != null) {
                    missingId = R.id.question_icon
                    val iconView = ViewBindings.findChildViewById<ImageView>(root, R.id.question_icon)
                    if (iconView != null) {
                        found = BadgeBinding(iconView, contentView)
                    }
                }
            }
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))

        context.obtainStyledAttributes(attrs, R.styleable.DefenderActionButton).apply {
            // Index 0 is the styleable's first attribute. The value is read before recycle,
            // because a recycled TypedArray must not be used. A missing attribute gives null,
            // which leaves the text empty.
            val text = getText(0)
            recycle()
            binding.contentView.text = text
        }
    }

    /**
     * Replaces any earlier listener, and the clicked view is not passed on.
     */
    fun setOnQuestionClickListener(listener: () -> Unit) {
        binding.iconView.setOnClickListener { listener() }
    }
}
