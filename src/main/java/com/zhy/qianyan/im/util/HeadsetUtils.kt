package com.zhy.qianyan.im.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager

/**
 * Where the chat's audio can go: a wired headset, or a connected Bluetooth headset.
 */
object HeadsetUtils {
    @JvmStatic
    fun isWiredHeadsetOn(context: Context): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn

    @JvmStatic
    fun hasBluetoothHeadSetConnected(): Boolean = try {
        BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    } catch (e: SecurityException) {
        false
    }
}
