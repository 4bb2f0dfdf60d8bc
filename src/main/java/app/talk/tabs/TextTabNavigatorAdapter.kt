/*
 * Builds a CommonNavigator tab strip from string titles, using ScalableTitleView titles and the
 * shared gradient line indicator. Titles stay at 15sp in both states and differ by colour and
 * weight. A click calls onSwitchPage on the ActivityEventHandler2 callback with the index and
 * false.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.message.ActivityEventHandler2
import app.signing.DensityUtils

class TextTabNavigatorAdapter(
    private val titles: ArrayList<String>,
    private val callback: ActivityEventHandler2
) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Uses the Int overloads of dp2px for the same 2dp height, 28dp width and 1dp radius that the
     * other adapters use.
     */
    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LineIndicatorView(context)
        indicator.setMode(2)
        indicator.setLineHeight(DensityUtils.dp2px(2))
        indicator.setLineWidth(DensityUtils.dp2px(28))
        indicator.setRoundRadius(DensityUtils.dp2px(1))
        val shader = LinearGradient(
            0F, 0F, DensityUtils.dp2px(28).toFloat(), 0F,
            Color.parseColor("#ffffa3c9"),
            ContextCompat.getColor(
                context, 2131099708
            ), Shader.TileMode.CLAMP
        )
        indicator.setShader(shader)
        return indicator
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView {
        val viewGroup = ScalableTitleView(context)
        viewGroup.text = titles[index]
        viewGroup.normalTextSize = 15f
        // With equal sizes, selection changes only colour and weight.
        viewGroup.selectedTextSize = 15f
        viewGroup.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0)
        // The colour fields are set directly rather than through updateColors, so the text colour
        // first changes when the navigator calls onSelected or onDeselected.
        viewGroup.selectedColor = ContextCompat.getColor(
            context,
            2131099708
        )
        viewGroup.normalColor =
            ContextCompat.getColor(
                context,
                2131099710
            )
        // This replaces the 20dp padding set above, leaving 16dp on each side.
        viewGroup.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0)
        viewGroup.setOnClickListener {
            callback.onSwitchPage(
                index,
                false
            )
        }
        return viewGroup
    }
}
