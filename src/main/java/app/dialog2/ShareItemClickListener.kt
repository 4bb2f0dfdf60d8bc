/*
 * Handles a tap on one share channel. The four external channels first ask shareUtils whether the
 * target app can receive the share. If not, they show a toast and return early, which leaves the
 * sheet open. Otherwise they pass the web page and image to shareUtils.shareToApp. The friend and
 * group-chat channels route with DRouter and carry the card. Every path that does not return early
 * ends by dismissing the dialog.
 */
package app.dialog2

import app.share.adapter.ShareTargetAdapter
import app.share.ShareChannel
import app.share.ShareUIBean
import com.zhy.qianyan.R
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.flags.ReminderToasts

/**
 * 分享弹窗中点击某个分享按钮后的跳转逻辑
 * 支持微信、QQ、好友与群聊等渠道，根据渠道做安装校验或应用内路由
 */
class ShareItemClickListener(
    private val dialog: ShareDialogFragment,
) : ShareTargetAdapter.OnItemClickListener {
    override fun onItemClick(item: ShareUIBean) {
        // A type not matched by any branch falls through and still dismisses the dialog.
        when (item.type) {
            ShareChannel.QQ -> {
                if (!dialog.shareUtils.isSupportShareToQQ()) {
                    ReminderToasts.showShortToast(R.string.tip_not_install_qq)
                    return
                }
                dialog.shareUtils.shareToApp(item.type, dialog.requireActivity(), dialog.shareWebsite.value, dialog.shareImage.value, null)
            }
            ShareChannel.QZONE -> {
                // QZone has its own capability check but shows the same QQ install toast.
                if (!dialog.shareUtils.isSupportPushToQZone()) {
                    ReminderToasts.showShortToast(R.string.tip_not_install_qq)
                    return
                }
                dialog.shareUtils.shareToApp(item.type, dialog.requireActivity(), dialog.shareWebsite.value, dialog.shareImage.value, null)
            }
            ShareChannel.WECHAT -> {
                if (!dialog.shareUtils.isWxInstalled()) {
                    ReminderToasts.showShortToast(R.string.tip_not_install_wx)
                    return
                }
                dialog.shareUtils.shareToApp(item.type, dialog.requireActivity(), dialog.shareWebsite.value, dialog.shareImage.value, null)
            }
            ShareChannel.WECHAT_CIRCLE -> {
                if (!dialog.shareUtils.isWxInstalled()) {
                    ReminderToasts.showShortToast(R.string.tip_not_install_wx)
                    return
                }
                dialog.shareUtils.shareToApp(item.type, dialog.requireActivity(), dialog.shareWebsite.value, dialog.shareImage.value, null)
            }
            ShareChannel.FRIEND -> {
                // The dialog adds this channel only when the card is non-null, so the card passed
                // here is present.
                DRouter.build("qianyan://app/app/share_to_friend")
                    .putExtra("share_simple_info", dialog.shareSimpleInfo.value)
                    .start(null, null)
            }
            ShareChannel.GROUP_CHAT -> {
                DRouter.build("qianyan://app/app/share_to_club_chat")
                    .putExtra("share_simple_info", dialog.shareSimpleInfo.value)
                    .start(null, null)
            }
        }
        // Runs only after a share or route has been started, since the failed install checks
        // return before this point.
        dialog.dismiss()
    }
}
