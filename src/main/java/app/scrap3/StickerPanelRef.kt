package app.scrap3

import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView

/** 持有贴纸面板视图的引用 */
class StickerPanelRef(@JvmField val panelView: ScrapStickerPanelView)
