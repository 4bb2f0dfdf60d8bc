/*
 * Pairs a brush panel view with an integer position, both exposed as Java fields.
 */
package app.scrap

import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushPanelView

class ScrapBrushPanelEntry(
    @JvmField val view: ScrapBrushPanelView,
    @JvmField val position: Int
)
