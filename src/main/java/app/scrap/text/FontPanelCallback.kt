package app.scrap.text

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean

/**
 * Receives the text panel's edits: material, text, font, colour and dismissal.
 */
interface FontPanelCallback {
    fun onMaterialSelected(materialDataBean: MaterialDataBean)

    fun onTextChanged(text: String)

    fun onFontChanged(fontName: String)

    fun onColorChanged(color: Int)

    fun onDismiss()
}
