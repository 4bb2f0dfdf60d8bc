/*
 * Handles the sticker panel: a picked material is wrapped in a "stickers" StickerBean that either
 * replaces the selected sticker's content or is added as a new sticker. Dismissing the panel
 * restores the bottom panel and shows the sticker menu again only while a sticker stays selected.
 */
package com.zhy.qianyan.ui.scrap

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.StickerBean
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class StickerPickerCallback(
    private val activity: EditScrapActivity,
) : PanelCallback {
    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.dataChange = true
        val stickerBean = StickerBean()
        stickerBean.material = dataBean
        stickerBean.type = "stickers"
        // When isFinishing is true the pick changes the selected sticker in place, and with none
        // selected it is dropped; only the add branch saves the scrap.
        if (activity.scrapCanvas().isFinishing) {
            val stickerView = activity.scrapCanvas().selectedSticker
            if (stickerView != null) {
                stickerView.bean = stickerBean
                stickerView.refreshStickerView()
            }
        } else {
            activity.scrapCanvas().addSticker(stickerBean)
            activity.mBinding.stickerMenu.show()
            activity.getScrapViewModel().shareScrap(activity.pagerAdapter.items, activity.mBinding.titleEdit.text.toString(), activity.scrapBook!!, activity.scrap) {}
        }
    }

    override fun onDismiss() {
        activity.mBinding.stickerPanel.hide()
        activity.mBinding.bottomPanel.show()
        activity.scrapCanvas().selectedSticker?.let {
            activity.mBinding.stickerMenu.show()
        }
    }

    override fun onOpen() {
    }
}
