package app.message

import android.text.TextUtils
import app.dialog.ActionListDialog
import app.picture.ImageSaveCallback
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.zhy.qianyan.ui.message.PreviewPictureActivity

class PreviewPictureListener(
    private val activity: PreviewPictureActivity
) : app.chat.panel.ui.PreviewActionCallback {

    /**
     * Cancel and back both close the screen.
     */
    override fun onCancel() {
        activity.finish()
    }

    override fun onBack() {
        activity.finish()
    }

    /**
     * No dialog opens while the activity is finishing, or when the image has no local path to
     * save.
     */
    override fun onSaveRequested() {
        if (!activity.isFinishing) {
            val message = activity.mMessage
            val imageAttachment = message.getAttachment() as ImageAttachment
            val path = imageAttachment.path
            val isEmpty = TextUtils.isEmpty(path)
            if (!isEmpty) {
                val options = listOf("保存到手机")
                // The list has a single option; its handling is left to ImageSaveCallback with
                // mode 1.
                val dialog = ActionListDialog(
                    activity,
                    options,
                    ImageSaveCallback(activity, 1)
                )
                dialog.show()
            }
        }
    }
}
