package app.talk.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.ImageView
import androidx.core.view.isVisible
import app.found.TabPageSelectListener
import androidx.core.content.ContextCompat
import app.signing.DensityUtils

/**
 * Only the tab at index 1 gets a badge image.
 */
class BadgeTabAdapter(
    private val titles: ArrayList<String>,
    private val onTabSelected: TabPageSelectListener
) : kd.a_2() {
    private var defaultCount = 3

    override fun a(): Int = titles.size

    override fun b(context: Context): kd.c_2 {
        val indicator = LineIndicatorView(context)
        indicator.setMode(2)
        indicator.setLineHeight(DensityUtils.dp(2))
        indicator.setLineWidth(DensityUtils.dp(28))
        indicator.setRoundRadius(DensityUtils.dp(1))
        val shader = LinearGradient(
            0F, 0F, DensityUtils.dp(28).toFloat(), 0F,
            Color.parseColor("#ffffa3c9"),
            ContextCompat.getColor(context, 2131099708),
            Shader.TileMode.CLAMP
        )
        indicator.setShader(shader)
        return indicator
    }

    override fun c(index: Int, context: Context): kd.d_2 {
        val badgePagerTitleView = od.b_2(context)

        badgePagerTitleView.c = true

        // Both colours start out the same, so selection shows only as a change from 15f to 20f and
        // to bold. ThemeTabColorizer can later give the two states different colours.
        val scalableTitleView = ScalableTitleView(context).apply {
            text = titles[index]
            normalTextSize = 15f
            selectedTextSize = 20f
            setPadding(DensityUtils.dp(15), 0, DensityUtils.dp(15), 0)
            val color = ContextCompat.getColor(context, 2131099710)
            updateColors(color, color)
        }
        badgePagerTitleView.setInnerPagerTitleView(scalableTitleView)
        // The badge is attached only for index 1; every other tab just switches page.
        if (index == 1) {
            val imageView = ImageView(context).apply {
                setImageResource(2131231619)
            }
            badgePagerTitleView.setBadgeView(imageView)
            badgePagerTitleView.setXBadgeRule(od.c_2(od.a_2.CONTENT_RIGHT,
                -id.a_2.a(context, 0.0)
            ))
            badgePagerTitleView.setYBadgeRule(od.c_2(od.a_2.CENTER_Y,
                -id.a_2.a(context, 6.0)
            ))
            // Each click switches to this page and flips the badge's visibility, so a second click
            // shows it again.
            badgePagerTitleView.setOnClickListener {
                onTabSelected.onSwitchPage(index,false)
                imageView.isVisible = !imageView.isVisible
            }
        } else {
            badgePagerTitleView.setOnClickListener {
                onTabSelected.onSwitchPage(index,false)
            }
        }

        badgePagerTitleView.setAutoCancelBadge(false)

        return badgePagerTitleView
    }
}
