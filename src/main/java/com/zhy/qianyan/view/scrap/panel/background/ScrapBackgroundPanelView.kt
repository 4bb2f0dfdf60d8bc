/*
 * Hosts a tabbed, paged panel of background types that fades in and out over binding.rootLayout.
 * setTypes builds one pager fragment per type, hands them to a ViewPager2 through the inner
 * adapter, and links a strip of type-name tabs to that pager. show and hide share one pair of
 * lazily built alpha animators and the animating flag, so show can interrupt a hide that is still
 * running. Hosts reach it through the PanelCallback field or setCallback.
 */
package com.zhy.qianyan.view.scrap.panel.background

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.scrap.background.PanelSlot
import app.scrap.background.ScrapBackgroundPanelPagerFragment
import app.talk.tabs.TextTabAdapter
import app.ui.binding.TabPagerBinding4
import app.ui.indicator.IndicatorBinder
import com.zhy.qianyan.core.data.model.Type
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.listener.MenuClickListener
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class ScrapBackgroundPanelView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    val binding: TabPagerBinding4 =
        TabPagerBinding4.inflate(LayoutInflater.from(context), this, true)
    /**
     * Non-empty once setTypes has stored a list, and used only as the guard that makes setTypes
     * build its pages once.
     */
    private val pageItems: MutableList<Any> = mutableListOf()
    /**
     * Filled by setTypes in type order, so entry i is both tab i and page i.
     */
    @JvmField
    val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Built on first access and reused by every show and hide, which is why hide clears listeners
     * before adding its own.
     */
    private val showAnimator by lazy { ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 0f, 1f) }
    private val hideAnimator by lazy { ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 1f, 0f) }

    /**
     * True from the start of a hide until its fade ends, so show treats a panel that is still
     * fading out as hidden.
     */
    private var animating = false
    @JvmField
    var callback: PanelCallback? = null

    init {
        binding.root.setOnClickListener(MenuClickListener(2, this))
    }

    /**
     * Screen width in pixels divided by a fixed factor, which gives a little over half the screen.
     */
    @JvmField
    val panelWidth = DeviceInfoUtils.getScreenWidthInPx() / 1.978022f

    private val mShowAnim: ObjectAnimator
        get() = showAnimator

    private val mHideAnim: ObjectAnimator
        get() = hideAnimator

    fun hide() {
        if (visibility == View.VISIBLE) {
            animating = true
            // The animator is shared, so without this each hide would leave behind another
            // listener that also fires on later ends.
            mHideAnim.removeAllListeners()
            mHideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    // GONE is set only after the fade, so the panel stays laid out while its alpha
                    // drops to zero.
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            mHideAnim.start()
        }
    }

    fun show() {
        // Runs when the panel is hidden or mid-hide, and leaves a fully shown, idle panel alone.
        if (visibility != View.VISIBLE || animating) {
            if (animating) {
                animating = false
                // Cancelling still delivers onAnimationEnd to the hide listener, which sets GONE,
                // so VISIBLE must be set after this call.
                mHideAnim.cancel()
            }
            visibility = View.VISIBLE
            mShowAnim.start()
        }
    }

    /** One tab and pager page a background type, built once, as the brush panel does. */
    fun setTypes(activity: FragmentActivity, data: List<Type>) {
        // After a non-empty list has been applied, later calls stop here and keep the first pages;
        // an empty first list leaves the panel open to a later call.
        if (pageItems.isNotEmpty()) return
        pageItems.addAll(data)
        for ((index, type) in data.withIndex()) {
            val fragment = ScrapBackgroundPanelPagerFragment()
            fragment.arguments = Bundle().apply { putInt("type", type.id) }
            // Each page gets this panel and its own position.
            fragment.selectedSlot = PanelSlot(this, index)
            fragments.add(fragment)
        }
        binding.pager.adapter = BackgroundPagesAdapter(activity)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSkimOver = true
        // Tapping a tab moves the pager to that tab's index, which is the lambda's receiver.
        commonNavigator.setAdapter(TextTabAdapter(context, ArrayList(data.map { it.name })) { binding.pager.currentItem = this })
        binding.tabIndicator.setNavigator(commonNavigator)
        IndicatorBinder.bind(binding.tabIndicator, binding.pager)
    }

    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }

    inner class BackgroundPagesAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the instance built in setTypes rather than a new one, so the arguments and slot
         * set there reach the pager.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
