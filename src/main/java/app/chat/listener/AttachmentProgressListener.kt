/*
 * Provides a base listener for attachment progress whose default handler does nothing.
 */
package app.chat.listener

import com.netease.nimlib.sdk.msg.model.AttachmentProgress

abstract class AttachmentProgressListener {



    /**
     * Subclasses override this to act on progress updates.
     */
    open fun onAttachmentProgress(progress: AttachmentProgress) {

    }
}
