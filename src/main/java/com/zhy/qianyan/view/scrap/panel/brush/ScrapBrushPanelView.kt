/*
 * Shows a tabbed, paged panel of brush types that fades in and out, and asks its callback to
 * dismiss it when its root is tapped. On the first call with a non-empty list, setTypes stores the
 * types and builds one brush pager fragment per type. It hands those fragments to the ViewPager2
 * in binding.fallback through the inner adapter and binds the binding.valueEncoders tab strip to
 * that pager. show and hide share lazily built animators and the animating flag, so a running hide
 * can be interrupted.
 */
package com.zhy.qianyan.view.scrap.panel.brush

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.ScrapBrushPanelBinding
import com.zhy.qianyan.core.data.model.Type
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import app.scrap.PageSelectListener
import app.scrap.ScrapBrushPagerFragment
import app.scrap.ScrapBrushPanelEntry
import app.talk.tabs.TextTabAdapter

class ScrapBrushPanelView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    val binding: ScrapBrushPanelBinding =
        ScrapBrushPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val types: MutableList<Type> = mutableListOf()
    @JvmField
    val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Both animators fade binding.valueEncoders rather than the whole view; each is created on
     * first access and then reused.
     */
    private val showAnimator: Lazy<ObjectAnimator> =
        lazy { ObjectAnimator.ofFloat(binding.valueEncoders, "alpha", 0f, 1f) }
    private val hideAnimator: Lazy<ObjectAnimator> =
        lazy { ObjectAnimator.ofFloat(binding.valueEncoders, "alpha", 1f, 0f) }

    /**
     * Set for the length of a hide fade, so show can cancel it and fade back in.
     */
    private var animating = false
    @JvmField
    var callback: PanelCallback? = null

    init {
        // If no callback has been set yet, a tap does nothing.
        binding.root.setOnClickListener { callback?.onDismiss() }
    }

    private val panelWidth: Float = DeviceInfoUtils.getScreenWidthInPx() / 1.978022f

    fun hide() {
        if (visibility == View.VISIBLE) {
            animating = true
            // The animator is reused, so old listeners are removed to keep each end from running
            // several GONE callbacks.
            mHideAnim.removeAllListeners()
            mHideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            mHideAnim.start()
        }
    }


    fun setTypes(activity: FragmentActivity, data: List<Type>) {
        // A non-empty stored list means pages already exist, so repeat calls keep the first set.
        if (this.types.isNotEmpty()) {
            return
        }

        this.types.addAll(data)

        // This iterates the stored list, which after addAll matches data, so each
        // ScrapBrushPanelEntry index equals its page and tab position.
        for ((index, type) in types.withIndex()) {
            val fragment = ScrapBrushPagerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type.id)
            fragment.arguments = bundle
            fragment.panelEntry = ScrapBrushPanelEntry(this, index)
            this.fragments.add(fragment)
        }
        val binding = binding
        binding.fallback.adapter = BrushPagesAdapter(activity)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSkimOver = true
        // Tab labels are the type names in list order, and PageSelectListener is given this panel
        // to act on a tab tap.
        commonNavigator.setAdapter(
            TextTabAdapter(context,
                ArrayList(types.map { it.name }),
                PageSelectListener(this)
            )
        )
        binding.valueEncoders.setNavigator(commonNavigator)
        // Links the tab strip's selection to the pager in binding.fallback.
        IndicatorBinder.bind(binding.valueEncoders, binding.fallback)

    }

    private val mHideAnim: ObjectAnimator
        get() = hideAnimator.value

    private val mShowAnim: ObjectAnimator
        get() = showAnimator.value

    fun show() {
        // Proceeds when the panel is hidden or still fading out; a visible, idle panel is left as
        // is.
        if (visibility != View.VISIBLE || animating) {
            if (animating) {
                animating = false
                // Cancel still fires the hide listener's onAnimationEnd, which sets GONE, so
                // VISIBLE has to follow it.
                mHideAnim.cancel()
            }
            visibility = View.VISIBLE
            mShowAnim.start()
        }
    }

    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }

    inner class BrushPagesAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Hands back the prebuilt fragment so the type argument and panel entry set in setTypes
         * are kept.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
