/*
 * Shows a row of four tool buttons that fade in and out together, and init wires each one to its
 * own listener. The third button reports onClose to the ScrapBrushPanelCallback, which is set
 * through setCallback or the public field. The other buttons pass this view to their listener
 * classes. show and hide follow the same pattern of a flag plus shared animators, with the fade
 * applied to the root view.
 */
package com.zhy.qianyan.view.scrap.panel.brush

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.article.collection.BrushToolClickListener
import app.ui.binding.SingleRootBinding
import app.scrap.ScrapBrushPanelCallback
import app.scrap.ScrapToolsClickListener
import app.scrap.ScrapToolsDismissClickListener
import app.signing.DensityUtils

class ScrapBrushToolsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_TOOL_INDEX = 0
    }

    private val binding: SingleRootBinding =
        SingleRootBinding.inflate(LayoutInflater.from(context), this, true)

    private val toolSize = DensityUtils.dp2px(72)

    private val showAnimator: Lazy<ObjectAnimator> =
        lazy { ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f) }
    private val hideAnimator: Lazy<ObjectAnimator> =
        lazy { ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f) }
    /**
     * True while a hide fade runs, so show can cancel it and fade the tools back in.
     */
    private var animating = false
    @JvmField
    var callback: ScrapBrushPanelCallback? = null

    init {
        // The close tap does nothing until a callback has been set.
        binding.thirdToolLayout.setOnClickListener { callback?.onClose() }
        binding.secondToolLayout.setOnClickListener(ScrapToolsClickListener(0, this))
        binding.firstToolLayout.setOnClickListener(BrushToolClickListener(this, 1))
        binding.fourthToolLayout.setOnClickListener(ScrapToolsDismissClickListener(0, this))
    }

    private val mHideAnim: ObjectAnimator
        get() {
            return hideAnimator.value
        }

    private val mShowAnim: ObjectAnimator
        get() {
            return showAnimator.value
        }

    fun hide() {
        if (visibility == View.VISIBLE) {
            animating = true
            // Both animators are single shared instances, so listeners from earlier hides are
            // dropped before a new one is attached.
            mHideAnim.removeAllListeners()
            mHideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    // Hidden only once alpha reaches zero, so the fade stays visible to the user.
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            mHideAnim.start()
        }
    }

    fun show() {
        if (visibility != View.VISIBLE || animating) {
            if (animating) {
                animating = false
                // Cancelling runs the hide listener's end callback, which sets GONE, so the
                // visibility change below has to come after it.
                mHideAnim.cancel()
            }
            visibility = View.VISIBLE
            mShowAnim.start()
        }
    }

    fun setCallback(callback: ScrapBrushPanelCallback) {
        this.callback = callback
    }

}
