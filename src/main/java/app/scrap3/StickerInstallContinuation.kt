package app.scrap3

import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource

suspend fun ScrapStickerPanelPagerFragment.installSticker(
    resource: ScrapToolResource,
    adapter: StickerResourceAdapter,
    position: Int
) {
    // hideActivityLoading runs before the result is checked, so the loading view is hidden on both success
    // and failure.
    showActivityLoading()
    val url = resource.zip
    val targetDir = requireContext().getExternalFilesDir("scrap/sticker")
    val success = scrapResourceManager.downloadResource(url, targetDir)
    hideActivityLoading()
    if (success) {
        // Rebinds the item so its download badge reflects the new files, then passes the parsed
        // material on.
        adapter.loadMaterialData(position)
    } else {
        // 提示安装失败
        ReminderToasts.showShortToast(R.string.loading_error)
    }
}
