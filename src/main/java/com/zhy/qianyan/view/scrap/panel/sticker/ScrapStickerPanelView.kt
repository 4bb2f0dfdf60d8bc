/*
 * A sticker panel that slides in from the left, with the same show/hide and hiding-flag logic as
 * the card panel. setTypes fills tab titles and one pager fragment per sticker type, each tagged
 * with its type id. It then wires a ViewPager2, a MagicIndicator tab strip and a pager adapter
 * that serves those stored fragments. Root clicks and tab selection are handled by listener
 * objects that receive this view.
 */
package com.zhy.qianyan.view.scrap.panel.sticker

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import app.ui.binding.MagicIndicatorBinding
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import app.scrap3.ScrapClickListener
import app.scrap3.ScrapPageSelector
import app.scrap3.ScrapStickerPanelPagerFragment
import app.scrap3.StickerPanelRef
import app.talk.tabs.TextTabAdapter
import app.ui.indicator.IndicatorBinder
import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.core.data.model.Type
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ScrapStickerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    @JvmField
    var callback: PanelCallback? = null

    private val titles = arrayListOf<String>()

    private val fragments = arrayListOf<Fragment>()

    @JvmField
    val binding: MagicIndicatorBinding

    /**
     * Lazy so that binding and panelWidth exist before first use, since panelWidth is declared
     * below.
     */
    private val mShowAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.root, "translationX", -panelWidth, 0f)
    }
    private val mHideAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.root, "translationX", 0F, -panelWidth)
    }

    /**
     * Public width in pixels, computed once at construction from the screen width.
     */
    @JvmField
    val panelWidth = DeviceInfoUtils.screenWidthInPx / 1.978022F

    /**
     * Set while the slide-out runs; show() checks it to cancel and reverse.
     */
    var hiding = false

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.magic_indicator, this, false)
        addView(root)
        binding = MagicIndicatorBinding.bind(root)
        binding.root.setOnClickListener(ScrapClickListener(0, this))
    }


    fun hide() {
        if (visibility == View.VISIBLE) {
            hiding = true
            // Drops listeners from earlier hides on this reused animator.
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
        // Leaves early only when already fully shown and not on the way out.
        if (visibility == View.VISIBLE && !hiding) return
        if (hiding) {
            hiding = false
            mHideAnim.cancel()
        }
        // Must follow cancel(), because cancel also runs onAnimationEnd, which sets GONE.
        visibility = View.VISIBLE
        mShowAnim.start()
    }

    /** One tab and pager page a sticker type, built once, as the brush panel does. */
    fun setTypes(activity: EditScrapActivity, data: List<Type>) {
        // Builds only once, so later calls with other types are ignored. An empty list leaves
        // titles empty, which lets a later call still build the tabs.
        if (titles.isNotEmpty()) return
        for (type in data) {
            titles.add(type.name)
            val fragment = ScrapStickerPanelPagerFragment()
            // The type id travels in the fragment's arguments Bundle under the key "type".
            fragment.arguments = Bundle().apply { putInt("type", type.id) }
            fragment.panelRef = StickerPanelRef(this)
            fragments.add(fragment)
        }
        // Casts the layout's generic child views. A layout with other view types here would throw
        // ClassCastException.
        val pager = binding.thirdView as ViewPager2
        val indicator = binding.secondView as MagicIndicator
        // Attached after the loop so the adapter's count equals the number of types, for example 3
        // types give 3 pages.
        pager.adapter = PanelPagerAdapter(activity)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSkimOver = true
        @Suppress("UNCHECKED_CAST")
        commonNavigator.setAdapter(TextTabAdapter(context, titles, ScrapPageSelector(0, this) as Int.() -> Unit))
        indicator.setNavigator(commonNavigator)
        IndicatorBinder.bind(indicator, pager)
    }

    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }

    inner class PanelPagerAdapter(activity: EditScrapActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the prebuilt instance at that position instead of creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
