/*
 * Downloads an animation resource's zip into the app's scrap/anim folder behind a loading
 * indicator, then selects its row on success or shows a service-error toast. A missing downloader
 * counts as failure through the == true check.
 */
package scrap.panel

import android.content.Context
import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView

suspend fun loadScrapAnim(panel: ScrapAnimPanelView, data: ScrapToolResource, ctx: Context, adapter: ScrapToolAdapter, position: Int) {
    panel.editActivity?.showLoading()
    val ok = panel.downloader?.downloadResource(data.zip, ctx.getExternalFilesDir("scrap/anim")) == true
    panel.editActivity?.hideLoading()
    if (ok) {
        adapter.selectItem(position)
    } else {
        ReminderToasts.showShortToast(R.string.service_err)
    }
}
