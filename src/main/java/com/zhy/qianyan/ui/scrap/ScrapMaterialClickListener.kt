/*
 * Reacts to materials picked from a panel by their subType. For "date", it builds a card sticker
 * stamped with the current time and opens a date card dialog. For "location", it asks for location
 * permissions and passes the material on to ScrapCallback. For "plan", it opens a card dialog with
 * an ActivityActionHandler. Dismissing the panel hides the sticker panel and closes the panel
 * host.
 */
package com.zhy.qianyan.ui.scrap

import android.os.Bundle
import app.message.ActivityActionHandler
import app.article.collection.ScrapCallback
import app.scrap2.StickerSelectHandler
import app.scrap5.ScrapDateCardDialogFragment
import app.scrap5.StickerCardDialog
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.view.scrap.bean.CardBean
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.StickerBean
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class ScrapMaterialClickListener(private val activity: EditScrapActivity) : PanelCallback {

    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        // This is set before the subType check, so a subType matching none of the branches still
        // marks the scrap as unsaved and opens nothing.
        activity.saveNeeded = true
        when (dataBean.subType) {
            "date" -> {
                val stickerBean = StickerBean().apply {
                    material = dataBean
                    type = "card"
                    subType = "date"
                    // The date card starts at the current time in epoch milliseconds.
                    card = CardBean().apply { date = System.currentTimeMillis() }
                }
                val cardDialog = ScrapDateCardDialogFragment().apply {
                    // Both dialogs read their sticker from the "argument_bean" key.
                    arguments = Bundle().apply { putParcelable("argument_bean", stickerBean) }
                    callback = StickerSelectHandler(activity, 0)
                }
                cardDialog.show(activity.supportFragmentManager, "ScrapDateCardDialogFragment")
            }
            "location" -> {
                // The spread operator passes each element of the permissions array as a separate
                // vararg.
                activity.askPermissions(
                    permissions = *BaseActivity.locationPermissions.value,
                    onSuccess = ScrapCallback(activity, 1, dataBean)
                )
            }
            "plan" -> {
                val stickerBean = StickerBean().apply {
                    material = dataBean
                    type = "card"
                    subType = "plan"
                }
                val cardDialog = StickerCardDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("argument_bean", stickerBean)
                    }
                    onSelect = ActivityActionHandler(1, activity)
                }
                // The tag passed to show differs from the dialog class name.
                cardDialog.show(activity.supportFragmentManager, "ScrapSchedulesDialogFragment")
            }
        }
    }

    override fun onDismiss() {
        activity.mBinding.stickerPanel.hide()
        activity.mBinding.panelHost.close()
    }

    /**
     * Opening the panel needs no work here.
     */
    override fun onOpen() {
    }
}
