/*
 * Builds a FrameLayout that inflates its layout as one child and exposes ten required children,
 * plus that root, through a ClubRankListBarrageViewBinding. All work happens in init in a fixed
 * order: inflate without attaching, add the root, look up each child, then construct the binding.
 * A missing child makes findRequiredView throw NullPointerException naming the resource, so the
 * binding field is set only when every lookup succeeds.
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
import app.client.core.databinding.ClubRankListBarrageViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R

class ClubRankListBarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: ClubRankListBarrageViewBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.club_rank_list_barrage_view, this, false)
        addView(view)
        val shapeableImage = view.findRequiredView<ShapeableImageView>(2131296489)
        val firstImage = view.findRequiredView<ImageView>(2131296520)
        val secondImage = view.findRequiredView<ImageView>(2131296523)
        val firstLayout = view.findRequiredView<ConstraintLayout>(2131296821)
        val firstText = view.findRequiredView<TextView>(2131296854)
        val secondText = view.findRequiredView<TextView>(2131296856)
        val thirdImage = view.findRequiredView<ImageView>(2131297018)
        val fourthImage = view.findRequiredView<ImageView>(2131297040)
        val fifthImage = view.findRequiredView<ImageView>(2131297041)
        val secondLayout = view.findRequiredView<ConstraintLayout>(2131297715)
        // The root cast throws ClassCastException unless the layout's top element is a
        // FrameLayout.
        binding = ClubRankListBarrageViewBinding(
            view as FrameLayout, shapeableImage, firstImage, secondImage, firstLayout, firstText,
            secondText, thirdImage, fourthImage, fifthImage, secondLayout
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Throws when the inflated layout lacks a required child view
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
