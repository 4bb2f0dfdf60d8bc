/*
 * Switches the panel's AudioManager between Bluetooth SCO, wired and speakerphone output as
 * headset plug and unplug callbacks arrive. Plugging a kind 0 device schedules the SCO start on
 * panel.handler 2000 ms later and keeps that Runnable in pendingSco, so that a kind 1 plug or a
 * kind 0 unplug can cancel it before it runs. On any unplug, speakerphone is turned on only when
 * neither a wired nor a Bluetooth headset is still connected.
 */
package com.zhy.qianyan.im.module.microphone

import com.zhy.qianyan.im.util.HeadsetPlugReceiver
import com.zhy.qianyan.im.util.HeadsetUtils

/**
 * 监听耳机状态
 */
class AudioOutputHeadsetListener(private val panel: MicrophonePanel): HeadsetPlugReceiver.OnHeadsetPlugListener {
    private var pendingSco: Runnable? = null

    override fun onNotifyHeadsetState(isPlugged: Boolean, kind: Int) {
        if (isPlugged) {
            // The delayed SCO start is skipped while a wired headset is already on, so wired
            // output keeps priority over a newly plugged kind 0 device.
            if (kind == 0 && !HeadsetUtils.isWiredHeadsetOn(panel.container.activity)) {
                // 蓝牙耳机，延迟2000毫秒，开启蓝牙耳机播放
                panel.handler.postDelayed(object: Runnable {
                    override fun run() {
                        panel.audioManager?.isBluetoothScoOn = true
                        panel.audioManager?.startBluetoothSco()
                        panel.audioManager?.isSpeakerphoneOn = false
                    }
                }.also { pendingSco = it }, 2000)
            } else if (kind == 1) {
                // 有线耳机
                pendingSco?.let { panel.handler.removeCallbacks(it) }
                panel.audioManager?.isBluetoothScoOn = false
                panel.audioManager?.stopBluetoothSco()
                panel.audioManager?.isSpeakerphoneOn = false
            }
        } else {
            if (kind == 0) {
                pendingSco?.let { panel.handler.removeCallbacks(it) }
                panel.audioManager?.isBluetoothScoOn = false
                panel.audioManager?.stopBluetoothSco()
            } else if (kind == 1) {
                if (HeadsetUtils.hasBluetoothHeadSetConnected()) {
                    panel.audioManager?.isBluetoothScoOn = true
                    panel.audioManager?.startBluetoothSco()
                }
            }
            panel.audioManager?.isSpeakerphoneOn = !HeadsetUtils.isWiredHeadsetOn(panel.container.activity)
                    && !HeadsetUtils.hasBluetoothHeadSetConnected()
        }
    }
}
