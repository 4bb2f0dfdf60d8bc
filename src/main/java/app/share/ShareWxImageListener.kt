package app.share

import androidx.fragment.app.FragmentActivity
import com.zhy.qianyan.utils.share.ShareUtils

/**
 * The result of a WeChat image share: a success is reported to the server before the caller hears of it.
 */
class ShareWxImageListener(
    private val callback: ((Boolean) -> Unit)?,
    private val shareUtils: ShareUtils,
    private val activity: FragmentActivity,
    private val info: ShareInfo
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            shareUtils.shareReport(activity, info)
        }
        callback?.invoke(success)
    }
}
