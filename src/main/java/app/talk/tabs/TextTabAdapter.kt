/*
 * Builds a text tab strip over a list of strings, using CompactTitleView titles and a 28dp
 * gradient underline centered on each tab. The line is 2dp high and raised 8dp from the bottom.
 * Each title gets a click listener holding this adapter and its index, and onItemClick takes the
 * tab index as its receiver.
 */
package app.talk.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.signing.DensityUtils
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
class TextTabAdapter(
    context: Context,
    val items: ArrayList<String>,
    val onItemClick: Int.() -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = items.size

    override fun createIndicator(context: Context): IPagerIndicator? {
        val indicatorView = LineIndicatorView(context)
        indicatorView.setMode(LineIndicatorView.MODE_EXACTLY)
        indicatorView.setLineHeight(DensityUtils.dp2px(2).toFloat())
        indicatorView.setLineWidth(DensityUtils.dp2px(28).toFloat())
        indicatorView.setRoundRadius(DensityUtils.dp2px(1).toFloat())
        indicatorView.setYOffset(DensityUtils.dp2px(8).toFloat())
        // The gradient spans 0 to 28dp to match the line width, running from a fixed color to
        // main_color.
        indicatorView.setShader(LinearGradient(0f, 0f, DensityUtils.dp2px(28).toFloat(), 0f, Color.parseColor("#ffffa3c9"), ContextCompat.getColor(context, R.color.main_color), Shader.TileMode.CLAMP))
        return indicatorView
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView? {
        val titleView = CompactTitleView(context)
        // This 10dp padding adds to the 10dp margins CompactTitleView applies to itself.
        titleView.setPadding(
            DensityUtils.dp2px(10),
            0,
            DensityUtils.dp2px(10),
            0
        )
        titleView.text = items[index]
        titleView.setOnClickListener(GridClickListener(this, index))
        return titleView
    }
}
