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
import CommonNavigatorAdapter
import IPagerIndicator
import IPagerTitleView

class RankTabAdapter(
    val rankCardView: ArticleRankCardView
) : a_2() {

    override fun a(): Int {
        // c indexes titleResList directly, so its index must stay below this count.
        return rankCardView.titleResList.size
    }

    override fun b(context: Context): c_2 {
        val indicator = LinePagerIndicator(context)
        val yOffset = UIUtil.dip2px(context, 15.0)
        val height = UIUtil.dip2px(context, 29.0)
        indicator.setLineHeight(height.toFloat())
        // A radius of half the height gives round ends, so a height of 58 gives a radius of 29.
        indicator.setRoundRadius(height.toFloat() / 2)
        indicator.setYOffset((yOffset).toFloat())
        indicator.setColors("#B89AFF".toColorInt())
        return indicator
    }

    override fun c(index: Int, context: Context): d_2 {
        val titleView = ClipPagerTitleView(context)
        titleView.setText(context.getString(rankCardView.titleResList[index]))
        titleView.setTextColor("#333333".toColorInt())
        titleView.setClipColor(Color.WHITE)
        // Each listener keeps its own tab index.
        titleView.setOnClickListener(RankTabClickListener(rankCardView, index))
        return titleView
    }
}
