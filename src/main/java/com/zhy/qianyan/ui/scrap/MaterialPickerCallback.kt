/*
 * Handles the material panel: a picked material becomes the canvas background and is drawn on its
 * paper view, then the scrap is saved; dismissing the panel restores the bottom panel.
 */
package com.zhy.qianyan.ui.scrap

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class MaterialPickerCallback(
    private val activity: EditScrapActivity,
) : PanelCallback {
    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.dataChange = true
        with(activity) {
            with(scrapCanvas()) {
                // With an empty id the background stays as it was, yet the change flag and the
                // save below still happen.
                if (dataBean.id.isNotEmpty()) {
                    this.backgroundBean = dataBean
                    binding!!.paperView.loadMaterialImage(dataBean)
                }
            }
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
