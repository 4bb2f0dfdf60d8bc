/*
 * Contract for a host that registers and unregisters listeners, typed on HiltFragmentComponent,
 * for multi-window mode changes.
 */
package app.windowmode

import util.pool.AttachmentProgressListener

interface MultiWindowModeListenerOwner {
    fun addOnMultiWindowModeChangedListener(listener: AttachmentProgressListener<HiltFragmentComponent>)

    fun removeOnMultiWindowModeChangedListener(listener: AttachmentProgressListener<HiltFragmentComponent>)
}
