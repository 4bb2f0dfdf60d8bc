/*
 * Connects the picture preview's action callbacks to its activity. Cancel and back both close the
 * screen, and a save request opens a one-item menu whose choice saves the picture.
 */
package app.message

import android.text.TextUtils
import app.dialog2.MessageMenuDialog
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.zhy.qianyan.ui.message.PreviewPictureActivity

class PreviewPictureListener(
    private val activity: PreviewPictureActivity
) : app.chat.panel.ui.PreviewActionCallback {

    override fun onCancel() {
        activity.finish()
    }

    override fun onBack() {
        activity.finish()
    }

    override fun onSaveRequested() {
        // No menu is shown once the activity is finishing, or when the image has no local path,
        // since there would be no file to save.
        if (!activity.isFinishing) {
            val message = activity.mMessage
            val imageAttachment = message.getAttachment() as ImageAttachment
            val path = imageAttachment.path
            val isEmpty = TextUtils.isEmpty(path)
            if (!isEmpty) {
                val options = listOf("保存到手机")
                // The list has a single option, which saves the picture.
                val dialog = MessageMenuDialog(
                    activity,
                    options
                ) { _, _ -> activity.savePicture() }
                dialog.show()
            }
        }
    }
}
