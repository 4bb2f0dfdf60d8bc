/*
 * Turns the pull-to-refresh header into a quick entry to a group chat: initView inflates the
 * chat-entry layout into the header, and tapping its icon opens the group chat given by targetId
 * and groupName through RongIM. initAudioOutputMode registers a receiver for wired and Bluetooth
 * headset changes and a call-state listener, and the headset callback switches the audio output
 * between Bluetooth SCO, the wired headset and the speaker. remove() undoes that registration and
 * resets the audio mode.
 */
package com.zhy.qianyan.view

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.zhy.qianyan.R
import com.zhy.qianyan.im.listener.RoomPhoneStateListener
import com.zhy.qianyan.im.util.HeadsetPlugReceiver
import com.zhy.qianyan.im.util.HeadsetUtils
import com.zhy.qianyan.utils.DeviceInfoUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.xrecycleview.ArrowRefreshHeader

import io.rong.imkit.RongIM

class CustomRefreshHeader : ArrowRefreshHeader {

    /**
     * Both constructors call this, so every instance has the inflated layout and the click handler
     * before it is used.
     */
    private fun initView() {

        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.quick_enter_chat_view, this)

        findViewById<ImageView>(R.id.ivEnter).setOnClickListener(object : View.OnClickListener {
            // A tap does nothing when targetId is empty or when PhoneUtils.isFastClick(5000)
            // returns true; otherwise it starts the group chat.
            override fun onClick(v: View) {
                if (StringUtils.isEmpty(targetId)) {
                    return
                }
                if (PhoneUtils.isFastClick(5000)) {
                    return
                }
                RongIM.getInstance().startGroupChat(context, targetId, groupName)
            }
        })

        // Sets the height of emptyView to the navigation bar height that DeviceInfoUtil reports.
        QYBitmapUtil.setViewHeight(findViewById(R.id.emptyView), DeviceInfoUtil.getNavigationBarHeight(context))
    }


    /**
     * Both start empty, and an empty targetId makes the entry icon ignore taps.
     */
    private var targetId: String = ""
    private var groupName: String = ""

    /**
     * These four lateinit fields are assigned only in initAudioOutputMode, which is why remove()
     * checks isInitialized before touching each one.
     */
    private lateinit var audioManager: AudioManager

    private lateinit var telephonyManager: TelephonyManager

    private lateinit var headsetPlugReceiver: HeadsetPlugReceiver

    private lateinit var roomPhoneStateListener: RoomPhoneStateListener

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Asks for wired plug events and Bluetooth headset connection changes in one filter, so one
     * receiver handles both kinds of headset.
     */
    private fun initAudioOutputMode() {

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        var headsetIntentFilter = IntentFilter()
        headsetIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        headsetIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)

        headsetPlugReceiver = HeadsetPlugReceiver()
        HeadsetPlugReceiver.setOnHeadsetPlugListener(object : HeadsetPlugReceiver.OnHeadsetPlugListener {
            // As the inline notes say, state true means a headset was connected and false means
            // removed; type 0 is Bluetooth and type 1 is wired.
            override fun onNotifyHeadsetState(state: Boolean, type: Int) {
                if (state) {
                    // 通知耳机插入
                    if (type == 0 && (!HeadsetUtils.isWiredHeadsetOn(context))) {
                        // 第一次插入蓝牙耳机
                        handler.postDelayed({
                            // Runs 2000 ms after the Bluetooth event through the view's handler,
                            // and only when no wired headset is plugged in, so a wired headset
                            // keeps the audio.
                            audioManager.isBluetoothScoOn = true
                            audioManager.startBluetoothSco()
                            audioManager.isSpeakerphoneOn = false
                        }, 2000)
                    } else if (type == 1) {
                        // 第一次插入有线耳机，需要使系统声音正常输出
                        audioManager.isBluetoothScoOn = false
                        // A wired headset takes over: SCO is switched off and the speaker stays
                        // off, so sound goes to the wire.
                        audioManager.stopBluetoothSco()
                        audioManager.isSpeakerphoneOn = false
                    }
                } else {
                    // 通知耳机拔出
                    if (type == 0) {
                        // When the Bluetooth headset goes away, SCO is switched off. The speaker
                        // line below then decides whether the phone speaker plays.
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                    } else if (type == 1) {
                        // When the wired headset is pulled and a Bluetooth headset is still
                        // connected, audio falls back to Bluetooth SCO.
                        if (HeadsetUtils.hasBluetoothHeadSetConnected()) {
                            audioManager.isBluetoothScoOn = true
                            audioManager.startBluetoothSco()
                        }
                    }
                    // 拔出耳机后，既没有有线耳机也没有蓝牙耳机时才打开扬声器
                    audioManager.isSpeakerphoneOn = (!HeadsetUtils.isWiredHeadsetOn(context)
                            && !HeadsetUtils.hasBluetoothHeadSetConnected())
                }
            }
        })

        // Registered on the context, so it stays active until remove() unregisters it.
        context.registerReceiver(headsetPlugReceiver, headsetIntentFilter)

        roomPhoneStateListener = RoomPhoneStateListener(context)

        telephonyManager.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }


    /**
     * Each step is guarded by isInitialized, so only the parts that initAudioOutputMode set up are
     * undone.
     */
    fun remove() {

        if (::headsetPlugReceiver.isInitialized) {
            context.unregisterReceiver(headsetPlugReceiver)
        }

        if (::audioManager.isInitialized) {
            // Returns the audio mode to MODE_NORMAL.
            audioManager.mode = (AudioManager.MODE_NORMAL)
        }

        if (::telephonyManager.isInitialized && ::roomPhoneStateListener.isInitialized) {
            // LISTEN_NONE stops all call-state callbacks to roomPhoneStateListener.
            telephonyManager.listen(
                    roomPhoneStateListener,
                    PhoneStateListener.LISTEN_NONE
            )
        }
    }
}
