/*
 * Handles a tap on one share target. On the IO dispatcher it draws cardLayout into a JPEG in the
 * app's external qr_code folder, then either hands that file to shareUtils for the chosen channel
 * or opens an in-app route. A random UUID name gives each share its own file. An empty path marks
 * a failed save, which ends with a toast while the dialog stays open. A missing target app
 * likewise returns early without dismissing, and a completed branch dismisses the dialog.
 */
package invite.share

import app.flags.BitmapUtils
import app.flags.ReminderToasts
import com.didi.drouter.api.DRouter
import app.share.ShareChannel
import app.share.ShareUIBean
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal suspend fun InviteShareDialogFragment.shareItemClick(item: ShareUIBean){
    // Running on IO keeps the image encoding and file write off the main thread.
    val imagePath = withContext(Dispatchers.IO) {
        val dir = requireActivity().getExternalFilesDir("qr_code")
        val fileName = "image-${UUID.randomUUID()}"
        val path = "$dir/$fileName.jpeg"
        if (BitmapUtils.saveViewToFile(binding!!.cardLayout, path)) {
            path
        } else ""
    }
    if (imagePath.isEmpty()) {
        ToastUtils.showToast(this,"生成图片失败~")
        return
    }
    shareImage = ShareImage(null, imagePath)
    when (item.type) {
        ShareChannel.QQ -> {
            if(!shareUtils.isSupportShareToQQ()){
                ReminderToasts.showShortToast(R.string.view_to_share_qq_not_installed)
                return
            }
            shareUtils.shareToApp(
                item.type,
                requireActivity(),
                null,
                shareImage,
                null
            )
        }

        ShareChannel.QZONE -> {
            if(!shareUtils.isSupportPushToQZone()){
                ReminderToasts.showShortToast(R.string.view_to_share_qq_not_installed)
                return
            }
            shareUtils.shareToApp(
                item.type,
                requireActivity(),
                null,
                shareImage,
                null
            )
        }

        ShareChannel.WECHAT, ShareChannel.WECHAT_CIRCLE -> {
            if(!shareUtils.isWxInstalled()){
                ReminderToasts.showShortToast(R.string.view_to_share_wx_not_installed)
                return
            }
            shareUtils.shareToApp(
                item.type,
                requireActivity(),
                null,
                shareImage,
                null
            )
        }

        // The in-app routes do not use the saved image; it is written anyway because the save
        // happens before the channel is checked.
        ShareChannel.FRIEND -> {
            DRouter.build("qianyan://app/app/share_to_friend").start(null, null)
        }
        ShareChannel.GROUP_CHAT -> {
            DRouter.build("qianyan://app/app/share_to_club_chat").start(null, null)
        }
    }

    dismiss()

}
