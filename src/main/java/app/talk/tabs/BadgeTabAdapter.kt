/*
 * Supplies titles and an underline indicator to a MagicIndicator CommonNavigator from a list of
 * strings. Each title is a ScalableTitleView wrapped in a BadgePagerTitleView, and only the tab at
 * index 1 gets an image badge. A click on any tab reports its index and 0 to the
 * TabPageSelectListener. Selection is shown by size and weight alone, because both colours come
 * from the same resource.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.ImageView
import androidx.core.view.isVisible
import app.found.TabPageSelectListener
import androidx.core.content.ContextCompat
import app.signing.DensityUtils

class BadgeTabAdapter(
    val titles: ArrayList<String>,
    private val onTabSelected: TabPageSelectListener
) : CommonNavigatorAdapter() {
    var defaultCount = 3

    override fun getCount(): Int = titles.size

    override fun createIndicator(context: Context): IPagerIndicator {
        val indicator = LineIndicatorView(context)
        indicator.setMode(2)
        indicator.setLineHeight(DensityUtils.dp2px(2f))
        indicator.setLineWidth(DensityUtils.dp2px(28f))
        indicator.setRoundRadius(DensityUtils.dp2px(1f))
        // The gradient spans 0 to 28dp, the same as the line width, so one line shows the whole
        // blend, and CLAMP repeats the edge colours past that span.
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
        val badgePagerTitleView = BadgePagerTitleView(context)

        badgePagerTitleView.isAutoCancelBadge = true

        // Selected titles grow from 15sp to 20sp and turn bold, and updateColors gets the same
        // colour twice, so the tab's colour never changes with selection.
        val scalableTitleView = ScalableTitleView(context).apply {
            text = titles[index]
            normalTextSize = 15f
            selectedTextSize = 20f
            setPadding(DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15), 0)
            val color = ContextCompat.getColor(context, 2131099710)
            updateColors(color, color)
        }
        badgePagerTitleView.setInnerPagerTitleView(scalableTitleView)
        // Only index 1 gets the badge, anchored at the content's right edge with no horizontal
        // offset and 6dp above the vertical centre.
        if (index == 1) {
            val imageView = ImageView(context).apply {
                setImageResource(2131231619)
            }
            badgePagerTitleView.setBadgeView(imageView)
            badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                -UIUtil.dip2px(context, 0.0)
            ))
            badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CENTER_Y,
                -UIUtil.dip2px(context, 6.0)
            ))
            // Each click switches to this page and hides the badge, so it stays dismissed after
            // the first click.
            badgePagerTitleView.setOnClickListener {
                onTabSelected.invoke(index, 0)
                imageView.isVisible = false
            }
        } else {
            badgePagerTitleView.setOnClickListener {
                onTabSelected.invoke(index, 0)
            }
        }

        // This replaces the true set near the top, so auto-cancel ends up off and the badge
        // disappears only through the index-1 click listener.
        badgePagerTitleView.setAutoCancelBadge(false)

        return badgePagerTitleView
    }
}
