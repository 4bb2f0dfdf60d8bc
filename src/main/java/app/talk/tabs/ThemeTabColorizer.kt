/*
 * Recolours the titles of an already built CommonNavigator using a Theme's normal and selected tab
 * font colour strings. Each string goes through Color.parseColor, and a resource colour is used
 * instead whenever parsing throws. The pair is then applied to every ScalableTitleView found among
 * the title container's direct children.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import android.content.Context
import android.graphics.Color
import androidx.core.view.get
import com.zhy.qianyan.core.data.model.Theme

object ThemeTabColorizer {

    @JvmStatic
    fun applyThemeColors(
        navigator: CommonNavigator,
        context: Context,
        theme: Theme
    ) {
        // Any exception from parsing, such as a malformed value, falls back to the resource
        // colour, and the two colours fall back independently of each other.
        val normal = try {
            Color.parseColor(theme.tabFontColor)
        } catch (e: Exception) {
            context.resources.getColor(2131099704)
        }

        val selected = try {
            Color.parseColor(theme.tabFontColorChoose)
        } catch (e: Exception) {
            context.resources.getColor(2131099708)
        }

        // Only direct children are visited: bare ScalableTitleViews, or ones wrapped in BadgePagerTitleView.
        // Any other view keeps its colours. A null titleContainer means nothing is changed.
        navigator.titleContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val view = container[i]
                when (view) {
                    is ScalableTitleView -> {
                        // updateColors switches each title to the colour for its current state at
                        // once, so the selected tab shows the theme colour without waiting for a
                        // page change.
                        view.updateColors(normal, selected)
                    }

                    is BadgePagerTitleView -> {
                        (view.innerPagerTitleView as? ScalableTitleView)?.updateColors(
                            normal,
                            selected
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
