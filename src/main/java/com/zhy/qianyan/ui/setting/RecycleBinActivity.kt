/*
 * Shows a recycle bin screen with three pages in a ViewPager2 and a MagicIndicator tab strip. The
 * pager adapter comes from ViewModelFactorySupplier and the tab labels come from titleResIds.
 * Tapping a tab sets the pager's current item, while IndicatorBinder ties the indicator to the
 * pager.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import app.ui.indicator.IndicatorBinder
import androidx.viewpager2.widget.ViewPager2
import app.chat.sticker.ViewModelFactorySupplier
import app.setting.RecycleBinPagerAdapter
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.PagerContainerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Router(scheme = "qianyan", host = "app", path = "/app/recycle_bin")
class RecycleBinActivity : Hilt_RecycleBinActivity() {

    private lateinit var binding: PagerContainerBinding

    /**
     * Built on first use from the main thread, so it needs no locking. The cast throws
     * ClassCastException if the supplier returns any other adapter type.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { ViewModelFactorySupplier(this, 1).invoke() as RecycleBinPagerAdapter }

    /**
     * There is one title per tab, and the index passed to the tab click lambda is used directly as
     * the page index.
     */
    private val titleResIds = listOf(
        R.string.app_00070, R.string.app_20144, R.string.app_20146
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerContainerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitleResId(R.string.app_20114)
        // The merged binding holds the pager as spacerView and the indicator as contentContainer.
        val pager = binding.spacerView as ViewPager2
        val indicator = binding.contentContainer as MagicIndicator
        pager.adapter = adapter
        // A limit of 3 keeps up to three pages on each side alive, so with three tabs no page is
        // torn down while switching.
        pager.offscreenPageLimit = 3
        val navigator = CommonNavigator(this)
        navigator.isSkimOver = true
        navigator.adapter = ResourceTabAdapter(titleResIds, false) { pager.currentItem = it }
        indicator.navigator = navigator
        IndicatorBinder.bind(indicator, pager)
    }
}
