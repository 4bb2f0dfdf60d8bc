/*
 * Downloads a card's zip into the external scrap/card folder while the activity loading indicator
 * shows. It then selects the card at the given position on success, or shows a network-error toast
 * on failure.
 */
package app.scrap.card

import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource

internal suspend fun ScrapCardPanelPagerFragment.loadScrapCardResourceJob(
    scrapResource: ScrapToolResource,
    adapter: ScrapCardAdapter,
    position: Int
) {
    showActivityLoading()
    val scrapDir = requireContext().getExternalFilesDir("scrap/card")
    val result = scrapResourceManager.downloadResource(scrapResource.zip, scrapDir)
    hideActivityLoading()
    if (result) {
        adapter.selectItem(position)
    } else {
        ReminderToasts.showShortToast(R.string.network_error)
    }
}
