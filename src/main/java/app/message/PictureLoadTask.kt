/*
 * Runs one of two jobs, picked by mode, and casts target and payload to suit that job. It either
 * decodes a message's local image into the preview screen's current view or passes a comment
 * message to a dispatcher's listeners. Passing the wrong types for the chosen mode throws
 * ClassCastException.
 */
package app.message

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.chat.attachment.QYCommentMessage
import app.chat.listener.MessageDispatcher
import app.flags.BitmapUtils
import app.image.ImageUtils
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.ui.message.PreviewPictureActivity

// Mode 0 shows the picture of a message in the preview screen; any other mode hands the payload to every registered listener.
class PictureLoadTask(
    private val target: Any,
    private val payload: Any?,
    private val mode: Int
) : Runnable {

    override fun run() {
        if (mode == 0) {
            val activity = target as PreviewPictureActivity
            val message = payload as IMMessage
            val attachment = message.attachment as ImageAttachment
            val path = attachment.path
            // With no local file path, decoding is skipped and the current view gets a fixed
            // placeholder drawable.
            if (TextUtils.isEmpty(path)) {
                val pictureView = activity.currentView
                if (pictureView != null) {
                    pictureView.setBackground(ContextCompat.getDrawable(activity, 2131689717))
                }
                return
            }
            // The file goes through decodeSampled and then rotateByExif; a null bitmap gets a
            // second, different drawable.
            val options = BitmapUtils.decodeSampled(path!!, false)
            val bitmap = ImageUtils.rotateByExif(path, options)
            if (bitmap == null) {
                val pictureView = activity.currentView
                if (pictureView != null) {
                    pictureView.setBackground(ContextCompat.getDrawable(activity, 2131689718))
                }
                return
            }
            // currentView is read again at each use; when it is null the result is dropped without
            // notice.
            val pictureView = activity.currentView
            if (pictureView != null) {
                pictureView.setImageBitmap(bitmap)
            }
            // This return keeps mode 0 from falling through into the listener branch below.
            return
        }
        val dispatcher = target as MessageDispatcher
        val comment = payload as QYCommentMessage
        // Every listener gets the same comment object, in list order; each element is a
        // ChatEventListener.
        val it = dispatcher.messageListeners.listIterator()
        while (it.hasNext()) {
            it.next().onCommentMessage(comment)
        }
    }
}
