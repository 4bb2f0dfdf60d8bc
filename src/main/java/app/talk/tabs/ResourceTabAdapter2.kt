/*
 * Builds tabs whose labels are string resource ids, resolved through the context when each title
 * is created. Every tab has the same 15sp size and the same color in both states, so only the 56dp
 * indicator line marks the selection. That line sits flush at the bottom with no yOffset, and
 * clicks go through a listener holding this adapter and the index.
 */
package app.talk.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.scrap2.StickerSelectHandler
import app.signing.DensityUtils
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
class ResourceTabAdapter2(
    val items: List<Int>,
    val onItemClick: StickerSelectHandler?
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = items.size

    override fun createIndicator(context: Context): IPagerIndicator? {
        val indicatorView = LineIndicatorView(context)
        indicatorView.setMode(LineIndicatorView.MODE_EXACTLY)
        indicatorView.setLineHeight(DensityUtils.dp2px(2).toFloat())
        indicatorView.setLineWidth(DensityUtils.dp2px(56).toFloat())
        indicatorView.setRoundRadius(DensityUtils.dp2px(1).toFloat())
        // Both gradient stops are the same parsed color, so the line is filled solidly.
        indicatorView.setShader(LinearGradient(0f, 0f, DensityUtils.dp2px(56).toFloat(), 0f, Color.parseColor("#E2BE83"), Color.parseColor("#E2BE83"), Shader.TileMode.CLAMP))
        return indicatorView
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView? {
        val titleView = ScalableTitleView(context)
        // items holds resource ids, not text; an id with no string resource makes getString throw.
        titleView.text = context.getString(items[index])
        titleView.normalTextSize = 15f
        titleView.selectedTextSize = 15f
        // The 10dp bottom padding lifts the text off the indicator line.
        titleView.setPadding(
            DensityUtils.dp2px(10),
            0,
            DensityUtils.dp2px(10),
            DensityUtils.dp2px(10)
        )
        val color = ContextCompat.getColor(context, R.color.font_color5)
        titleView.updateColors(color, color)
        titleView.setOnClickListener(TabClickListener(this, index))
        return titleView
    }
}
