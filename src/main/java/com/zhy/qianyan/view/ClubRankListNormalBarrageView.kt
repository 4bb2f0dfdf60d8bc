/*
 * Inflates its layout as a single child of this FrameLayout and gathers the root and five required
 * children, one of them a plain View, into a ClubRankListNormalBarrageViewBinding. Every lookup
 * runs through findRequiredView, so any child absent from the layout stops construction with a
 * NullPointerException that names the resource.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.client.core.databinding.ClubRankListNormalBarrageViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R

class ClubRankListNormalBarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: ClubRankListNormalBarrageViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.club_rank_list_normal_barrage_view, this, false)
        addView(view)
        val shapeableImage = view.findRequiredView<ShapeableImageView>(2131296489)
        val firstImage = view.findRequiredView<ImageView>(2131296520)
        val divider = view.findRequiredView<View>(2131296564)
        val text = view.findRequiredView<TextView>(2131296853)
        val secondImage = view.findRequiredView<ImageView>(2131297039)
        // The cast requires the inflated root to be a FrameLayout; otherwise it throws
        // ClassCastException.
        binding = ClubRankListNormalBarrageViewBinding(
            view as FrameLayout, shapeableImage, firstImage, divider, text, secondImage
        )
    }
}

// Throws when the inflated layout lacks a required child view
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
