/*
 * Holds the base type for one news tab page, with default hooks the pager and host call: tab bean,
 * scroll state, scroll, click emulation and refresh. Subclasses override the hooks they support.
 * The companion factory picks the subclass from the bean's newsSource and channelType.
 */
package com.oblevel.sdk.news.ui

import androidx.fragment.app.Fragment
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

open class SubNewsFragment : Fragment() {

    /**
     * A null bean never equals a list entry in NewsPagerAdapter.sortList, so fragments that keep
     * this default are not carried over on reorder.
     */
    open fun getTabBean(): TabBean? = null

    open fun isScrollTop(): Boolean = true

    open fun scrollToTop(smooth: Boolean = false) {}

    open fun emulateClick(position: Int) {}

    open fun refreshData() {}

    companion object {
        const val ARGUMENT_TAB_BEAN = "tabBean"
        const val ARGUMENT_TYPE = "type"
        const val ARGUMENT_CITY = "city"

        /**
         * The checks run in order. BAIDU_CPU goes to the video page only for SMALL_VIDEO and
         * otherwise falls to the common page, which is the only one that receives city.
         */
        fun newInstance(tabBean: TabBean, type: String, city: String?): SubNewsFragment {
            return if (tabBean.newsSource == NewsBean.NewsSource.BYTEDANCE_DSP) {
                BytedanceDspSubNewsFragment.newInstance(tabBean, type)
            } else if (tabBean.newsSource == NewsBean.NewsSource.BAIDU_CPU && tabBean.channelType == TabBean.ChannelType.SMALL_VIDEO) {
                BaiduCpuVideoFragment.newInstance(tabBean, type)
            } else if (tabBean.newsSource == NewsBean.NewsSource.KUAISHOU) {
                KsSubNewsFragment.newInstance(tabBean, type)
            } else if (tabBean.newsSource == NewsBean.NewsSource.WEB) {
                WebSubNewsFragment.newInstance(tabBean)
            } else if (tabBean.newsSource == NewsBean.NewsSource.NOVEL) {
                BytedanceNovelSubNewsFragment.newInstance(tabBean)
            } else {
                CommonSubNewsFragment.newInstance(tabBean, type, city)
            }
        }
    }
}
