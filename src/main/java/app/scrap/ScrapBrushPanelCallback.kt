/*
 * Declares callbacks for showing, hiding, resetting and closing a brush panel.
 */
package app.scrap

interface ScrapBrushPanelCallback {
    fun onShow()
    fun onHide()
    fun onReset()
    fun onClose()
}
