package com.zhy.qianyan.ui.scrap

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import tools.snapshot

class MaterialPickerCallback(
    private val activity: EditScrapActivity,
) : PanelCallback {
    /**
     * Marks the sheet as changed and saves it even when the id is empty.
     */
    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.dataChange = true
        with(activity) {
            with(scrapCanvas()) {
                // An empty id leaves the current background material and view unchanged.
                if (dataBean.id.isNotEmpty()) {
                    this.backgroundMaterial = dataBean
                    binding!!.backgroundView.applyMaterial(dataBean)
                }
            }
            // Saves the sticker list and a fresh snapshot of the layout.
            getScrapViewModel().shareScrap(pagerAdapter.items, mBinding.titleEdit.text.toString(), scrapBook!!, scrap) {}
        }
    }

    override fun onDismiss() {
        activity.mBinding.materialPanel.hide()
        activity.mBinding.bottomPanel.show()
    }

    override fun onOpen() {
    }
}
