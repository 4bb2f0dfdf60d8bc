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

    /**
     * The tools panel's confirm: the text with the chosen colour, its alpha, font and alignment.
     */
    fun onApply(text: String, color: String, alpha: Int, fontId: String, align: Int)

    /**
     * The tools panel asks for the text to be edited.
     */
    fun showInput(text: String)
}
