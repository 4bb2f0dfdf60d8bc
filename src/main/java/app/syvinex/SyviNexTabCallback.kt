/*
 * Turns the tags reply into the pager and tag bar: each tag gets a list fragment at the same index
 * as its tab, a tapped tab moves the pager, and the indicator follows swipes.
 */
package app.syvinex

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.talk.tabs.GoodsTagAdapter
import app.toast.ToastUtils
import com.zhy.qianyan.ui.setting.syvinex.SyviNexActivity
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment
import converters.date.Result2
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The dress-up screen's tabs: one goods list a virtual goods tag, with the tag bar above the pager;
 * a failed load only tells why.
 */
class SyviNexTabCallback(private val activity: SyviNexActivity) : Observer<SyviNexUiModel> {
    override fun onChanged(value: SyviNexUiModel) {
        // Returns at once when tagsResponse is null or getContentIfNotHandled yields null, leaving
        // the current pager as it is.
        when (val result = value.tagsResponse?.getContentIfNotHandled() ?: return) {
            is Result2.Success -> {
                val tags = result.data.result.virtualGoodsTags
                val pager = activity.binding.pager
                // Fragments follow the order of tags, so page i shows tag i; for example, with
                // three tags, tapping the second tab calls setCurrentItem(1).
                pager.adapter = SyviNexPagerAdapter(
                    activity.supportFragmentManager,
                    ArrayList<Fragment>(tags.map { SyviNexListFragment.newInstance(it) })
                )
                val navigator = CommonNavigator(activity)
                navigator.adapter = GoodsTagAdapter(tags, GoodsTagTabListener(pager))
                activity.binding.indicator.navigator = navigator
                ViewPagerHelper.bind(activity.binding.indicator, pager)
            }
            is Result2.Error -> ToastUtils.showToast(activity, result.errorMessage)
        }
    }
}
