package app.scrap.background

import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource

/**
 * 处理背景解压
 *
 * @param fragment 宿主 Fragment
 * @param clickedItem 被点击的子项
 * @param adapter 背景面板适配器
 * @param innerPosition 点击位置
 */
suspend fun backgroundUnzipJob(
    fragment: ScrapBackgroundPanelPagerFragment,
    clickedItem: ScrapToolResource,
    adapter: BackgroundPanelAdapter,
    innerPosition: Int
) {
    // Loading is hidden before the result is checked, so it clears whether the download succeeded
    // or failed.
    fragment.showActivityLoading() // 显示加载中动画

    // 解压
    val isSuccess = fragment.scrapResourceManager.downloadResource(
        clickedItem.zip,
        fragment.requireContext().getExternalFilesDir("scrap/background")
    )

    // 结束显示动画
    fragment.hideActivityLoading()

    // 失败时提示
    if (!isSuccess) {
        ReminderToasts.showShortToast(R.string.tip_network_error)
        return
    }

    // Selection happens only after a successful download, because selectItem reads data.json from
    // the unpacked folder.
    adapter.selectItem(innerPosition)
}
