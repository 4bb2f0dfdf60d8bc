/*
 * Floating panel of five sticker layer actions (forward, back, top, bottom and lock) that fades in
 * and out. Init inflates the layout, fails at once if any expected child is missing, keeps the
 * five clickable layers and the root in a WrapperHolder, and forwards each click to the
 * StickerCallback set through setCallback. show and hide share the isHiding flag, so a show can
 * interrupt a running fade-out.
 */
package com.zhy.qianyan.view.scrap.panel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.WrapperHolder
import com.zhy.qianyan.R
import scrap.panel.StickerCallback

class StickerLayerToolsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var callback: StickerCallback? = null

    /**
     * True from the start of a fade-out until its end callback runs; during that time visibility
     * is still VISIBLE.
     */
    private var isHiding = false

    private val showAnimLazy = lazy {
        val view = this
        // The start alpha is read once, when show() first builds the animator, and is reused for
        // every later show.
        ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1f).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
    }
    private val showAnim: ObjectAnimator get() = showAnimLazy.value

    private val hideAnimLazy = lazy {
        // The start alpha is likewise fixed at the value the view has on the first hide().
        ObjectAnimator.ofFloat(this, "alpha", this.alpha, 0f)
            .apply {
                duration = 200
            }
    }
    private val hideAnim: ObjectAnimator get() = hideAnimLazy.value

    private val binding: WrapperHolder

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sticker_layer_tools, this, false)
        addView(view)
        // Throws with the resource name of the missing id, so a layout that lacks any of these
        // views fails at construction rather than on the first click.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val bottomLayer = requireChild<ConstraintLayout>(R.id.bottom_layer)
        // The image and text children are only checked for presence; they are not kept.
        requireChild<ImageView>(R.id.bottom_image)
        requireChild<TextView>(R.id.bottom_tv)
        val topLayer = requireChild<ConstraintLayout>(R.id.top_layer)
        requireChild<ImageView>(R.id.top_image)
        requireChild<TextView>(R.id.top_tv)
        val root = view as ConstraintLayout
        val lockLayer = requireChild<ConstraintLayout>(R.id.lock_layer)
        requireChild<ImageView>(R.id.lock_image)
        requireChild<TextView>(R.id.lock_tv)
        val forwardLayer = requireChild<ConstraintLayout>(R.id.forward_layer)
        requireChild<ImageView>(R.id.forward_image)
        requireChild<TextView>(R.id.forward_tv)
        val backLayer = requireChild<ConstraintLayout>(R.id.back_layer)
        requireChild<ImageView>(R.id.back_image)
        requireChild<TextView>(R.id.back_tv)
        binding = WrapperHolder(bottomLayer, topLayer, root, lockLayer, forwardLayer, backLayer)

        forwardLayer.setOnClickListener {
            callback?.forwardLayer()
        }
        backLayer.setOnClickListener {
            callback?.backwardLayer()
        }
        topLayer.setOnClickListener {
            callback?.topLayer()
        }
        bottomLayer.setOnClickListener {
            callback?.bottomLayer()
        }
        lockLayer.setOnClickListener {
            callback?.switch()
        }
    }


    /**
     * Returns early only when the panel is fully shown. While hiding, the view is still VISIBLE,
     * so isHiding decides whether the fade-out is reversed.
     */
    fun show() {
        if (this.visibility == View.VISIBLE && !isHiding) {
            return
        }
        if (isHiding) {
            isHiding = false
            hideAnim.cancel()
        }
        // Set after cancel because cancelling an Animator also fires onAnimationEnd, whose
        // listener sets the view GONE.
        visibility = View.VISIBLE
        showAnim.start()
    }

    fun hide() {
        if (this.visibility == View.VISIBLE) {
            isHiding = true
            // Old listeners are cleared so that only one end callback, the one added below, runs
            // per fade.
            hideAnim.removeAllListeners()
            hideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    isHiding = false
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            hideAnim.start()
        }
    }

    fun setCallback(callback: StickerCallback) {
        this.callback = callback
    }
}
