/*
 * Builds a CommonNavigator tab strip from plain string titles under the same gradient line
 * indicator used by the other adapters here. Each title is a MarginTitleView, which sets its own
 * size, colours, weight and margins when selection changes. A click passes the index to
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

class StringTabAdapter(
    context: Context,
    private val titles: List<String>,
    private val onItemClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LineIndicatorView(context)
        indicator.setMode(2)
        indicator.setLineHeight(DensityUtils.dp2px(2f))
        indicator.setLineWidth(DensityUtils.dp2px(28f))
        indicator.setRoundRadius(DensityUtils.dp2px(1f))
        // The gradient's 28dp span matches the line width, so a single indicator shows the full
        // blend, and CLAMP fills any space beyond it.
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
        val titleView = MarginTitleView(context)
        // This 16dp padding plus MarginTitleView's 16dp margin gives 32dp on each side of the
        // text, so adjacent titles sit 64dp apart.
        titleView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0)
        titleView.text = titles[index]
        titleView.setOnClickListener {
            onItemClick(index)
        }
        return titleView
    }
}
