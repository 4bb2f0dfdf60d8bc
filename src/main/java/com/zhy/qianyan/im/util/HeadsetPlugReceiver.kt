package com.zhy.qianyan.im.util

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reports headsets coming and going to the one listener set last: type 0 a Bluetooth headset
 * (connected or not), type 1 a wired one (plugged in or not).
 */
class HeadsetPlugReceiver : BroadcastReceiver() {

    interface OnHeadsetPlugListener : com.zhy.qianyan.im.listener.OnHeadsetPlugListener

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_HEADSET_PLUG -> listener?.onNotifyHeadsetState(intent.getIntExtra("state", 0) == 1, 1)
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> listener?.onNotifyHeadsetState(
                intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED, 0
            )
        }
    }

    companion object {
        private var listener: OnHeadsetPlugListener? = null

        @JvmStatic
        fun setOnHeadsetPlugListener(listener: OnHeadsetPlugListener?) {
            this.listener = listener
        }
    }
}
