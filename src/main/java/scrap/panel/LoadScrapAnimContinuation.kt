package scrap.panel

import android.content.Context
import app.flags.showShortToast
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView

/**
 * The item is selected only after a successful download, because selectItem reads the unpacked
 * data.json from the same scrap/anim directory.
 */
suspend fun loadScrapAnim(panel: ScrapAnimPanelView, data: ScrapToolResource, ctx: Context, adapter: ScrapToolAdapter, position: Int) {
    panel.mActivity.showLoading()
    val ok = panel.mScrapResourceManager.downloadResource(data.zip, ctx.getExternalFilesDir("scrap/anim"))
    panel.mActivity.hideLoading()
    if (ok) {
        adapter.selectItem(position)
    } else {
        panel.mActivity.showShortToast(R.string.service_err)
    }
}
