/*
 * Pairs a background panel view with its position.
 */
package app.scrap.background

import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView

class PanelSlot(
    val view: ScrapBackgroundPanelView,
    val position: Int
)
