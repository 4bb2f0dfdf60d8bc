package com.zhy.qianyan.view.scrap.panel

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource

/**
 * What a scrap editing panel tells its host: a material was picked (a typed text arrives as a
 * material too), the panel is dismissed, or it was opened. The animation panel also asks its host
 * to add a static item or a new animation frame, and the background panel to open the local picture
 * picker; hosts without those leave them alone.
 */
interface PanelCallback {
    fun onMaterialSelected(dataBean: MaterialDataBean)

    fun onDismiss()

    fun onOpen() {}

    fun addStatic(item: ChooseBean<ScrapToolResource>) {}

    fun addAnimFrame() {}

    fun onOpenLocalBackgroundPicker() {}
}
