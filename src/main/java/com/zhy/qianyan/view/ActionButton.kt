/*
 * Builds a compound button from view_action_button: it inflates the layout into this FrameLayout,
 * checks that both required children exist, and wraps them in a PairViewBinding. It then applies
 * the ActionButton styled attributes for the label text and for whether the secondary view is
 * shown.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.PairViewBinding
import com.zhy.qianyan.R

class ActionButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: PairViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_action_button, this, false)
        addView(view)
        val first = ViewBindings.findChildViewById<TextView>(view, R.id.first_view)
        val second = ViewBindings.findChildViewById<View>(view, R.id.second_view)
        // A missing child fails construction with its resource name, and first_view is checked
        // before second_view.
        if (first == null || second == null) {
            val missingId: Int =
                if (first == null) R.id.first_view else R.id.second_view
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                missingId
            )}")
        }
        view as LinearLayout
        this.binding = PairViewBinding(first, second)
        // Indices 0 and 1 are positions within R.styleable.ActionButton. The secondary view stays
        // visible unless the attribute sets false, and the array is recycled only after both
        // reads.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButton)
        val showSecondary = typedArray.getBoolean(1, true)
        val text = typedArray.getText(0)
        typedArray.recycle()
        second.visibility = if (showSecondary) VISIBLE else GONE
        first.text = text
    }
    fun hideSecondary() {
        binding.secondView.visibility = GONE
    }

    fun setText(resId: Int) {
        binding.firstView.setText(resId)
    }
}
