/*
 * Pairs a card panel view with an integer position.
 */
package app.scrap.card

import com.zhy.qianyan.view.scrap.panel.card.ScrapCardPanelView

class ScrapCardPanelEntry(
    @JvmField val view: ScrapCardPanelView,
    @JvmField val position: Int
)
