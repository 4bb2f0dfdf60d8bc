/*
 * Reacts to the scrap editor's material panel. Picking a material marks the scrap modified, shows
 * the bottom panel, arms the canvas brush with that material and turns off touch on the other
 * canvas items. Dismissing the panel hides the brush panel.
 */
package app.scrap2

import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class EditScrapMaterialListener constructor(
    private val activity: EditScrapActivity
) : PanelCallback {
    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.isModified = true
        activity.mBinding.bottomPanel.show()
        val fragment = activity.scrapCanvas()
        fragment.binding!!.brushView.setTouchEvent(true)
        fragment.binding!!.brushView.setBrush(dataBean)
        fragment.setAllCanTouch(false)
    }

    override fun onOpen() {

    }

    /**
     * Hiding this panel swaps the brush panel back for the brush tools.
     */
    override fun onDismiss() {
        activity.mBinding.brushPanel.hide()
        activity.mBinding.bottomPanel.show()
    }
}
