/*
 * Shows a user's favorites as three pages in a ViewPager2 with a MagicIndicator tab strip above
 * them. The owner id comes from the "user_id" extra, falling back to the signed-in account's id,
 * or 0 when no one is signed in. That id feeds the pager adapter and, compared with the account's
 * id, chooses the title. The lazies read the intent, so they are first resolved in onCreate.
 */
package com.zhy.qianyan.ui.setting

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import android.os.Bundle
import app.setting.FavoritePagerAdapter
import app.signing.RequestSigner
import app.message.ObserverRouter
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.PagerContainerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
@Router(scheme = "qianyan", host = "app", path = "/app/favorite")
@AndroidEntryPoint
class FavoriteActivity : Hilt_FavoriteActivity() {
    lateinit var mBinding: PagerContainerBinding

    /** The favorites' owner: the "user_id" extra, else the signed-in user. */
    private val userIdLazy = lazy { intent.getIntExtra("user_id", RequestSigner.currentAccount?.userId ?: 0) }

    /** One's own favorites are titled favorites, another user's star. */
    private val darkModeLazy = lazy { userIdLazy.value == RequestSigner.currentAccount?.userId }

    /**
     * Built once, on first access, with the resolved owner id.
     */
    private val pagerAdapterLazy = lazy { FavoritePagerAdapter(this, userIdLazy.value) }

    /**
     * Tab labels in display order, passed to ResourceTabAdapter.
     */
    private val tabTitles = listOf(
        R.string.article_tab,
        R.string.favorite_diaries_tab,
        R.string.favorite_comments_tab
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PagerContainerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(if (darkModeLazy.value) R.string.favorites else R.string.star)
        // The merged binding holds the pager as spacerView and the indicator as contentContainer.
        val pager = mBinding.spacerView as ViewPager2
        val indicator = mBinding.contentContainer as MagicIndicator
        pager.adapter = pagerAdapterLazy.value
        // With three pages, a limit of 3 keeps every page alive when switching tabs.
        pager.offscreenPageLimit = 3
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        val tabClick = ObserverRouter(3, this)
        commonNavigator.adapter = ResourceTabAdapter(tabTitles, false) { tabClick.invoke(it) }
        indicator.navigator = commonNavigator
        // Runs only after the pager has its adapter and the indicator has its navigator.
        IndicatorBinder.bind(indicator, pager)
    }
}
