/*
 * Shows the account's history screen: onCreate inflates a layout holding a tab indicator and a
 * ViewPager2 and wraps them in IndicatorPagerBinding. It then gives the pager a
 * TypeTabPagerAdapter and the indicator a CommonNavigator whose tabs come from titleResIds, and
 * finally links the two through IndicatorBinder.
 */
package com.zhy.qianyan.ui.setting.account

import app.adapter2.TypeTabPagerAdapter
import app.account3.HistoryTabSwitcher
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IndicatorPagerBinding
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.talk.tabs.ResourceTabAdapter

@AndroidEntryPoint
@Router(host = "app", path = "/app/history", scheme = "")
class HistoryActivity : Hilt_HistoryActivity() {
    lateinit var binding: IndicatorPagerBinding

    /**
     * Created lazily on first use in onCreate, with this activity passed in.
     */
    private val pagerAdapter by lazy { TypeTabPagerAdapter(this) }

    /**
     * Two title string resources, in tab order, handed to ResourceTabAdapter below.
     */
    private val titleResIds = listOf(
        R.string.watch_history,
        R.string.study_courses
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required child is looked up by resource id, and a missing one throws
        // NullPointerException naming that id's resource.
        val view = layoutInflater.inflate(2131492953, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, 2131297310)
            ?: throw missingView(2131297310)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131298353)
            ?: throw missingView(2131298353)
        val layout = view as ConstraintLayout
        binding = IndicatorPagerBinding(layout, indicator, pager)
        setContentView(layout)

        setTitleText(getString(R.string.account_history))
        binding.pager.adapter = pagerAdapter
        binding.indicator.navigator = CommonNavigator(this).apply {
            this.isSkimOver = true;
            // The tab callback is a HistoryTabSwitcher built on this activity and cast to (Int) ->
            // Unit, the function type the adapter takes; if it is not that type, the cast throws
            // during onCreate.
            this.adapter = ResourceTabAdapter(titleResIds, false, HistoryTabSwitcher(this@HistoryActivity) as (Int) -> Unit)
        }
        // Runs last, once the pager has its adapter and the indicator its navigator.
        IndicatorBinder.bind(binding.indicator, binding.pager)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
