/*
 * Downloads a brush's archive into the external scrap/brush folder while the activity loading
 * indicator shows, then selects the adapter item on success or shows a download-error toast.
 */
package app.scrap

import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapBrushResource

suspend fun ScrapBrushPagerFragment.loadScrapBrush(
    data: ScrapBrushResource,
    adapter: ScrapBrushAdapter,
    position: Int
) {
    showActivityLoading()
    val success = resourceManager.downloadResource(
        data.zip,
        requireContext().getExternalFilesDir("scrap/brush")
    )
    hideActivityLoading()
    if (success) {
        adapter.selectItem(position)
    } else {
        ReminderToasts.showShortToast(R.string.scrap_download_error)
    }
}
