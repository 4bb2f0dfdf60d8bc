/*
 * Inflates a bar whose enter icon opens the target's conversation. While the bar is bound to a
 * target, it also switches audio output between speaker, wired headset and Bluetooth SCO. setData
 * must run before any tap on the icon, because the click handler reads the lateinit targetId.
 * setData also registers a headset receiver and a call-state listener. remove unregisters both,
 * stops SCO and restores the speaker state captured in setData.
 */
package com.zhy.qianyan.im.ui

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
import android.widget.RelativeLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.activity.NIMConversationActivity
import com.zhy.qianyan.im.listener.NIMRoomPhoneStateListener
import com.zhy.qianyan.im.util.HeadsetPlugReceiver
import com.zhy.qianyan.im.util.HeadsetUtils
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.utils.DeviceInfoUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.StringUtils

class QuickEnterChatView : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * These stay unset until setData, so a tap that comes earlier throws
     * UninitializedPropertyAccessException instead of returning.
     */
    private lateinit var groupName: String
    private lateinit var targetId: String

    private fun initView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.quick_enter_chat_view, this)
        findViewById<ImageView>(R.id.ivEnter).setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                //非法teamId，返回
                if( StringUtils.isEmpty(targetId)){
                    return
                }

                //防止快速点击
                if( PhoneUtils.isFastClick(1000)){
                    return
                }

                // Passes 3 when ChatUtil reports the target as a club and 2 otherwise; a false
                // result stops the tap without opening the chat.
                if(!FunctionUpdManager.checkEntrance(context, if (ChatUtil.isClub(targetId)) 3 else 2)){
                    return
                }

                NIMConversationActivity.start(context, targetId, 1, groupName)
            }
        })




        // Sizes emptyView to the navigation bar height that DeviceInfoUtil reports.
        QYBitmapUtil.setViewHeight(findViewById<View>(R.id.emptyView), DeviceInfoUtil.getNavigationBarHeight(context))
    }

    fun setData( targetId:String, groupName: String){
        this.targetId = targetId
        this.groupName = groupName
        initAudioOutputMode()
    }





    //音频控制相关
    private lateinit var audioManager: AudioManager
    private lateinit var headsetPlugReceiver: HeadsetPlugReceiver
    private lateinit var telephonyManager: TelephonyManager
    private lateinit var roomPhoneStateListener: NIMRoomPhoneStateListener
    /**
     * Holds the last delayed SCO start so that a later headset event or remove can cancel it
     * before it fires.
     */
    private var pendingSco: Runnable? = null
    /**
     * The speaker state as found at setData, which remove writes back.
     */
    private var speakerphoneOn = false
    private fun initAudioOutputMode() {
        // 获取手机系统的AudioManager对象
        audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        speakerphoneOn = audioManager.isSpeakerphoneOn
        telephonyManager = this.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        headsetPlugReceiver = HeadsetPlugReceiver()
        // The listener is set on the HeadsetPlugReceiver class, not on the headsetPlugReceiver
        // instance created above.
        HeadsetPlugReceiver.setOnHeadsetPlugListener(object :HeadsetPlugReceiver.OnHeadsetPlugListener{
            override fun onNotifyHeadsetState(isPlugged: Boolean, type: Int) {
                if (isPlugged) {
                    // Plugged with type DISCONNECTED and no wired headset means audio goes to
                    // Bluetooth. SCO starts 2000 ms later, and the speaker turns off.
                    if (type == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && !HeadsetUtils.isWiredHeadsetOn(context)) {
                        handler.postDelayed(object :Runnable{
                            override fun run() {
                                audioManager.isBluetoothScoOn = true
                                audioManager.startBluetoothSco()
                                audioManager.isSpeakerphoneOn = false
                            }
                        }.also { pendingSco = it }, 2000)
                    } else if (type == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        pendingSco?.let { handler.removeCallbacks(it) }
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                        audioManager.isSpeakerphoneOn = false
                    }
                } else {
                    // Unplugged with type DISCONNECTED cancels any pending SCO start and stops
                    // SCO.
                    if (type == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        pendingSco?.let { handler.removeCallbacks(it) }
                        audioManager.isBluetoothScoOn = false
                        audioManager.stopBluetoothSco()
                    } else if (type == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        // Unplugged with type CONNECTED restarts SCO only if a Bluetooth headset
                        // is still connected.
                        if (HeadsetUtils.hasBluetoothHeadSetConnected()) {
                            audioManager.isBluetoothScoOn = true
                            audioManager.startBluetoothSco()
                        }
                    }
                    // The speaker turns on only when neither headset remains. For example,
                    // unplugging a wired headset with no Bluetooth headset connected gives true &&
                    // true, so the speaker goes on.
                    audioManager.isSpeakerphoneOn = !HeadsetUtils.isWiredHeadsetOn(context) && !HeadsetUtils.hasBluetoothHeadSetConnected()
                }
            }
        })
        // Registered on the context, so it receives events until remove unregisters it.
        context.registerReceiver(headsetPlugReceiver, filter)
        roomPhoneStateListener = NIMRoomPhoneStateListener()
        // Call-state changes go to NIMRoomPhoneStateListener until remove passes LISTEN_NONE.
        telephonyManager.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

    }

    fun remove(){
        // Each isInitialized check lets remove run even if setData was never called, and it skips
        // whatever was never set up.
        if (::headsetPlugReceiver.isInitialized) {
            context.unregisterReceiver(headsetPlugReceiver)
        }
        // 还原音频模式
        if (::audioManager.isInitialized) {
            // Puts the audio mode back to MODE_NORMAL, stops Bluetooth SCO, pending or on, and
            // turns the speaker back as setData found it.
            audioManager.mode = AudioManager.MODE_NORMAL
            pendingSco?.let { handler.removeCallbacks(it) }
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
            audioManager.isSpeakerphoneOn = speakerphoneOn
        }
        // The listener is detached only when both fields were set, which happens together in
        // initAudioOutputMode.
        if ( ::telephonyManager.isInitialized &&  ::roomPhoneStateListener.isInitialized) {
            telephonyManager.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }
}
