package app.scrap.card

import com.zhy.qianyan.view.scrap.panel.card.ScrapCardPanelView

/**
 * Pairs a card panel view with the list position it belongs to.
 */
class ScrapCardPanelEntry(
    val view: ScrapCardPanelView,
    val position: Int
)
