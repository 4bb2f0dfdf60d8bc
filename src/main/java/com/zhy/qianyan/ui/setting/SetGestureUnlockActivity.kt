/*
 * Shows the gesture password screen. The title bar's listener forwards to ActivityResultHandler
 * with this activity, a prompt line sits below it, and the lock view's drawing events go to a
 * GestureUnlockListener holding this activity.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import android.widget.TextView
import app.message.ActivityResultHandler
import app.setting.GestureUnlockListener
import app.ui.binding.LockScreenBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup

@Router(scheme = "qianyan", host = "app", path = "/app/set_gesture_unlock")
class SetGestureUnlockActivity : Hilt_SetGestureUnlockActivity() {

    /**
     * Public and starts empty, and no code in this class assigns it.
     */
    var gesturePassword = ""

    lateinit var binding: LockScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.titleBar as CommonTitleBar).apply {
            setTitle("手势密码")
            setListeners({ ActivityResultHandler(this@SetGestureUnlockActivity, 1).invoke(it) })
        }
        (binding.firstView as TextView).text = "请绘制手势密码"

        (binding.lockView as LockScreenViewGroup).setListener(GestureUnlockListener(this@SetGestureUnlockActivity))
    }
}
