package club

import app.mine.MineFragment
import com.youth.banner.listener.OnBannerListener
import com.zhy.qianyan.core.data.model.AdverItem
import com.zhy.qianyan.core.data.model.ClubTab

/**
 * A tap on the club tab's banner opens the advert at that position, the way the mine page opens
 * its own adverts. The banner's images follow the advert list's order.
 */
class ClubBannerListener(private val tab: ClubTab) : OnBannerListener<Any?> {
    override fun OnBannerClick(data: Any?, position: Int) {
        val item = tab.advertList!![position]
        MineFragment.onAdvertClick(AdverItem(item.id, item.imgUrl, item.urlType, item.url, item.showCode))
    }
}
