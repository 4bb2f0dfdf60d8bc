/*
 * Builds a tab strip from a list of titles, with a gradient underline that centers on the selected
 * tab. The indicator is a LineIndicatorView in exact-width mode, 28dp wide and 2dp high, raised
 * 4dp from the bottom. Each tab is a WideTitleView whose click listener holds this adapter and the
 * tab index.
 */
package app.talk.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import app.bag.BagFragmentCallback
import androidx.core.content.ContextCompat
import app.signing.DensityUtils
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
class ListTabAdapter(
    context: Context,
    val titles: List<String>,
    val onItemClick: BagFragmentCallback?
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun createIndicator(context: Context): IPagerIndicator? {
        val indicatorView = LineIndicatorView(context)
        indicatorView.setMode(LineIndicatorView.MODE_EXACTLY)
        indicatorView.setLineHeight(DensityUtils.dp2px(2).toFloat())
        indicatorView.setLineWidth(DensityUtils.dp2px(28).toFloat())
        indicatorView.setRoundRadius(DensityUtils.dp2px(1).toFloat())
        indicatorView.setYOffset(DensityUtils.dp2px(4).toFloat())
        // The gradient spans 0 to 28dp, the same as the line width, so with the indicator's
        // translate in onDraw one full sweep from the fixed color to main_color covers the line.
        indicatorView.setShader(
            LinearGradient(
                0f,
                0f,
                DensityUtils.dp2px(28).toFloat(),
                0f,
                Color.parseColor("#ffffa3c9"),
                ContextCompat.getColor(context, R.color.main_color),
                Shader.TileMode.CLAMP
            )
        )
        return indicatorView
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView? {
        val titleView = WideTitleView(context)
        // This 16dp padding adds to the 16dp margins WideTitleView sets on itself.
        titleView.setPadding(
            DensityUtils.dp2px(16),
            0,
            DensityUtils.dp2px(16),
            0
        )
        titleView.text = titles[index]
        titleView.setOnClickListener(PagerClickListener(this, index))
        return titleView
    }
}
