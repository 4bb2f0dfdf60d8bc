/*
 * Inflates its layout as one child of this FrameLayout and wraps the root and four required
 * children in an EnterChatAnimViewBinding exposed as binding. Each child is fetched with
 * findRequiredView, which throws NullPointerException naming the resource if the layout lacks it.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.client.core.databinding.EnterChatAnimViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R

class EnterChatAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: EnterChatAnimViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.enter_chat_anim_view, this, false)
        addView(view)
        val shapeableImage = view.findRequiredView<ShapeableImageView>(2131296489)
        val firstImage = view.findRequiredView<ImageView>(2131296519)
        val secondImage = view.findRequiredView<ImageView>(2131297018)
        val text = view.findRequiredView<TextView>(2131298841)
        // This view is a FrameLayout, but the inflated root must be a ConstraintLayout or the cast
        // throws ClassCastException.
        binding = EnterChatAnimViewBinding(view as ConstraintLayout, shapeableImage, firstImage, secondImage, text)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Throws when the inflated layout lacks a required child view
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
