/*
 * Declares callbacks for two kinds of successful microphone seat departures.
 */
package com.zhy.qianyan.im.listener

interface MicrophoneSeatListener {
    fun managerLeaveMicrophoneSuccess()

    fun payUserOrVipLeaveMicrophoneSuccess()

}
