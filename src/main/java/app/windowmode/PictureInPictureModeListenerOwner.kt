/*
 * Contract for a host that registers and unregisters listeners that receive a
 * PictureInPictureModeInfo when picture-in-picture mode changes.
 */
package app.windowmode

import util.pool.AttachmentProgressListener

interface PictureInPictureModeListenerOwner {
    fun addOnPictureInPictureModeChangedListener(listener: AttachmentProgressListener<PictureInPictureModeInfo>)

    fun removeOnPictureInPictureModeChangedListener(listener: AttachmentProgressListener<PictureInPictureModeInfo>)
}
