/*
 * A panel that slides in from the left edge by animating its root's translationX between minus the
 * panel width and 0, using a width derived from the screen width. show() and hide() share the
 * hiding flag, so a show that arrives mid-hide cancels the hide and slides back in. Only the hide
 * animation's end callback sets the view GONE. Tapping the root asks the callback to dismiss, and
 * the fragments list feeds the inner pager adapter.
 */
package com.zhy.qianyan.view.scrap.panel.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.binding.RootIndicatorPagerBinding
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class ScrapCardPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    var callback: PanelCallback? = null

    private val titles = arrayListOf<String>()

    /**
     * Read live by PanelPagerAdapter for both the item count and each page, so entries must stay
     * in place while a pager shows them.
     */
    @JvmField
    val fragments = arrayListOf<Fragment>()

    @JvmField
    val binding: RootIndicatorPagerBinding

    /**
     * Lazy, so the root is bound and panelWidth is set (it is declared further down) before the
     * animator reads them. Sliding in starts with the panel fully off-screen to the left.
     */
    private val mShowAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.root, "translationX", -panelWidth, 0f)
    }
    private val mHideAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.root, "translationX", 0F, -panelWidth)
    }

    private val panelWidth = DeviceInfoUtils.screenWidthInPx / 1.978022F

    /**
     * True from the start of a hide until its end callback.
     */
    var hiding = false

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.root_indicator_pager, this, false)
        addView(root)
        binding = RootIndicatorPagerBinding.bind(root)
        binding.root.setOnClickListener { callback?.onDismiss() }
    }


    /**
     * Only a visible panel hides. A second call during a hide restarts the slide-out from 0.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            hiding = true
            // Clears the listener from an earlier hide so listeners do not pile up on the reused
            // animator.
            mHideAnim.removeAllListeners()
            mHideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    hiding = false
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            mHideAnim.start()
        }
    }

    fun show() {
        // Returns early only when fully shown; a GONE panel or one that is mid-hide goes on.
        if (visibility == View.VISIBLE && !hiding) return
        if (hiding) {
            hiding = false
            mHideAnim.cancel()
        }
        // Android's cancel() also fires onAnimationEnd, which sets GONE, so VISIBLE must be set
        // after the cancel.
        visibility = View.VISIBLE
        mShowAnim.start()
    }

    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }

    inner class PanelPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
