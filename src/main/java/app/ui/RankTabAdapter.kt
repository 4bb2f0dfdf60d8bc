/*
 * Supplies a MagicIndicator CommonNavigator with one clip-style title per entry of
 * rankCardView.tabTitleIds and a single rounded line indicator. Tapping a title sets
 * rankCardView's pager to the same index, so the tab order must match the pager's page order.
 */
package app.ui

import net.lucode.hackware.magicindicator.buildins.commonnavigator.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import android.content.Context
import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.zhy.qianyan.view.ArticleRankCardView

class RankTabAdapter(
    val rankCardView: ArticleRankCardView
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return rankCardView.tabTitleIds.size
    }

    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The line is 29dp tall with a radius of half that, so it draws as a capsule, e.g. 58px
        // tall with radius 29px at density 2; yOffset shifts it by 15dp.
        val yOffset = UIUtil.dip2px(context, 15.0)
        val height = UIUtil.dip2px(context, 29.0)
        indicator.setLineHeight(height.toFloat())
        indicator.setRoundRadius(height.toFloat() / 2)
        indicator.setYOffset((yOffset).toFloat())
        indicator.setColors("#B89AFF".toColorInt())
        return indicator
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView {
        val titleView = ClipPagerTitleView(context)
        // tabTitleIds holds string resource ids; index runs from 0 to getCount() - 1.
        titleView.setText(context.getString(rankCardView.tabTitleIds[index]))
        titleView.setTextColor("#333333".toColorInt())
        titleView.setClipColor(Color.WHITE)
        titleView.setOnClickListener { rankCardView.binding.pager.currentItem = index }
        return titleView
    }
}
