package app.callback

import com.zhy.qianyan.view.scrap.bean.StickerBean

/** Told when a text sticker is double-tapped, with its whole bean, to open the text panel. */
interface StickerTextEditCallback {
    fun showEditPanel(bean: StickerBean)
}
