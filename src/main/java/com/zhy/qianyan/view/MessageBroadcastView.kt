/*
 * Inflates its layout into this FrameLayout and exposes the root and two required text views
 * through a MessageBroadcastViewBinding. Setup is a single pass in init, and a missing child
 * aborts it with NullPointerException from findRequiredView.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.client.core.databinding.MessageBroadcastViewBinding
import com.zhy.qianyan.R

class MessageBroadcastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: MessageBroadcastViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.message_broadcast_view, this, false)
        addView(view)
        // This lookup uses the R.id.content constant while the next one uses a literal ID; both go
        // through the same required check.
        val content = view.findRequiredView<TextView>(R.id.content)
        val secondText = view.findRequiredView<TextView>(2131296834)
        // The inflated root must be a ConstraintLayout or this cast throws.
        binding = MessageBroadcastViewBinding(view as ConstraintLayout, content, secondText)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Throws when the inflated layout lacks a required child view
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
