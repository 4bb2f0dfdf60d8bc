/*
 * Builds a CommonNavigator tab strip whose titles are string resource ids, under the shared
 * gradient line indicator. Each title is a ScalableTitleView with 20dp side padding. It grows to
 * 20sp when selected only if highlightSelected is true. A click passes just the index to
 * onItemClick.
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
import app.signing.DensityUtils

class ResourceTabAdapter(
    private val resourceIds: List<Int>,
    private val highlightSelected: Boolean,
    private val onItemClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return resourceIds.size
    }

    /**
     * The line is 28dp by 2dp with a 1dp corner radius; mode 2 is passed through unchanged.
     */
    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LineIndicatorView(context)
        indicator.setMode(2)
        indicator.setLineHeight(DensityUtils.dp2px(2f))
        indicator.setLineWidth(DensityUtils.dp2px(28f))
        indicator.setRoundRadius(DensityUtils.dp2px(1f))
        // The gradient covers 0 to 28dp horizontally, matching the line width, and CLAMP holds the
        // end colours beyond it.
        val shader = LinearGradient(
            0F, 0F, DensityUtils.dp2px(28).toFloat(), 0F,
            Color.parseColor("#ffffa3c9"),
            ContextCompat.getColor(context, 2131099708),
            Shader.TileMode.CLAMP
        )
        indicator.setShader(shader)
        return indicator
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView {
        val titleView = ScalableTitleView(context).apply {
            // Each id is resolved with the context passed to this call, so an id that is not a
            // string resource makes getString throw.
            text = context.getString(resourceIds[index])
            normalTextSize = 15f
            // When highlightSelected is false, both sizes are 15sp and both colours match, so bold
            // weight is the only sign of selection.
            selectedTextSize = if(highlightSelected) 20f else 15f
            setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0)
            val color = ContextCompat.getColor(context, 2131099710)
            updateColors(color, color)
        }

        titleView.setOnClickListener {
            onItemClick(index)
        }

        return titleView
    }
}
