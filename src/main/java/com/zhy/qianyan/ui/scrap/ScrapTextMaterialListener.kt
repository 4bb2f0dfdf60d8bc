/*
 * Handles picks from the text panel. It hides the panel and keyboard, then either replaces the
 * text of the selected text sticker (when isAddingText is set) or adds a new "texts" sticker to
 * the current canvas and calls shareScrap with an empty callback. Dismissing the panel also hides
 * it and clears isAddingText.
 */
package com.zhy.qianyan.ui.scrap

import android.view.View
import app.scrap.sticker.TextStickerView
import club.ui.extractText
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.StickerBean
import app.util.EditTextUtils
import com.zhy.qianyan.view.scrap.panel.PanelCallback

class ScrapTextMaterialListener(private val activity: EditScrapActivity) : PanelCallback {

    override fun onMaterialSelected(dataBean: MaterialDataBean) {
        activity.saveNeeded = true
        activity.mBinding.textPanel.hide()
        EditTextUtils.hideKeyboard(activity.mBinding.textPanel.binding.editText)
        // Returning here skips the reset at the end, so isAddingText stays set while editPanel is
        // null.
        if (activity.editPanel == null) return
        val stickerBean = StickerBean().apply {
            text = dataBean.content
            type = "texts"
        }
        if (activity.isAddingText) {
            // Replace the text of the currently selected sticker when it is a text sticker
            val fragment = activity.scrapCanvas()
            val content = dataBean.content
            val sticker = fragment.selectedSticker
            // If any other kind of sticker is selected, nothing changes, but the flag below is
            // still cleared.
            if (sticker is TextStickerView) {
                sticker.setText(content)
                fragment.listener?.setSaveNeeded()
            }
        } else {
            activity.scrapCanvas().addSticker(stickerBean)
            // scrapBook is force-unwrapped, so a null book throws here after the sticker has
            // already been added.
            activity.getScrapViewModel().shareScrap(
                activity.pagerAdapter.fragments,
                activity.mBinding.titleEdit.extractText(),
                activity.scrapBook!!,
                activity.scrap,
            ) {}
        }
        // Clearing the flag after either path makes the next pick add a new sticker by default.
        activity.isAddingText = false
    }

    override fun onOpen() {
    }

    override fun onDismiss() {
        activity.mBinding.textPanel.hide()
        EditTextUtils.hideKeyboard(activity.mBinding.textPanel.binding.editText)
        // A text edit in progress ends with the panel.
        if (activity.isAddingText) {
            activity.isAddingText = false
        }
    }
}
