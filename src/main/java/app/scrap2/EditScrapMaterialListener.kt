package app.scrap2

import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean

class EditScrapMaterialListener constructor(
    private val activity: EditScrapActivity
) : PanelCallback {
    /**
     * Picking a material marks the scrap modified and passes touches to the brush view. The
     * fragment's own touch handling is switched off.
     */
    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.isModified = true
        activity.mBinding.brushPanel.show()
        val fragment = activity.scrapCanvas()
        fragment.binding!!.brushView.setTouchEvent(true)
        fragment.binding!!.brushView.setBrush(dataBean)
        fragment.isEnableTouch = false
    }

    override fun onPanelShown() {

    }

    /**
     * Hiding this panel swaps the material panel back for the toolbar.
     */
    override fun onPanelHidden() {
        activity.mBinding.materialPanel.hide()
        activity.mBinding.toolbarPanel.show()
    }
}
