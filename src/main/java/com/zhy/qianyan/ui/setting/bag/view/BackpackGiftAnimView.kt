/*
 * Inflates a layout into this RelativeLayout, looks up its child views by ID and packs them into a
 * BackpackGiftAnimViewBinding that callers reach through the binding field. All setup happens in
 * init. Each lookup goes through findRequiredView, so a layout missing any of those children fails
 * with NullPointerException before the binding exists. The preview and send images get click
 * listener objects that receive this view, and setOnItemClickListener only stores a callback in
 * onItemClickListener.
 */
package com.zhy.qianyan.ui.setting.bag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.client.core.databinding.BackpackGiftAnimViewBinding
import app.client.core.ui.setting.bag.view.BackpackPreviewClickListener
import app.client.core.ui.setting.bag.view.BackpackSendClickListener
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareWebsite

class BackpackGiftAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs) {
    @JvmField
    val binding: BackpackGiftAnimViewBinding

    @JvmField
    var onItemClickListener: ((ShareWebsite) -> Unit)? = null

    init {
        // Passing false for attachToRoot returns the layout's own root, which the next line then
        // adds as the single child.
        val view = LayoutInflater.from(context).inflate(R.layout.backpack_gift_anim_view, this, false)
        addView(view)
        val preview = view.findRequiredView<ImageView>(2131297329)
        val secondImage = view.findRequiredView<ImageView>(2131297334)
        val thirdImage = view.findRequiredView<ImageView>(2131297347)
        val fourthImage = view.findRequiredView<ImageView>(2131297350)
        val send = view.findRequiredView<ImageView>(2131297362)
        val sixthImage = view.findRequiredView<ImageView>(2131297369)
        val firstRow = view.findRequiredView<LinearLayout>(2131297444)
        val secondRow = view.findRequiredView<LinearLayout>(2131297447)
        // This cast throws ClassCastException unless the layout root is a RelativeLayout, and the
        // same root fills two binding slots below.
        val root = view as RelativeLayout
        val firstText = view.findRequiredView<TextView>(2131298746)
        val secondText = view.findRequiredView<TextView>(2131298747)
        binding = BackpackGiftAnimViewBinding(
            root, preview, secondImage, thirdImage, fourthImage, send, sixthImage,
            firstRow, secondRow, root, firstText, secondText
        )
        preview.setOnClickListener(BackpackPreviewClickListener(this))
        send.setOnClickListener(BackpackSendClickListener(this))
    }

    fun setOnItemClickListener(block: (ShareWebsite) -> Unit) {
        onItemClickListener = block
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Throws when the inflated layout lacks a required child view
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
