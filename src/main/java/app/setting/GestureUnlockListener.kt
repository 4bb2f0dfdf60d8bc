package app.setting

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.toast.ToastUtils
import com.zhy.qianyan.ui.setting.SetGestureUnlockActivity
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup
import util.PatternHasher

/**
 * The set-gesture screen's pattern: the first drawing is kept, the second must repeat it. The
 * pattern's hash, which the lock screen compares a drawing with, is then the screen's result.
 */
class GestureUnlockListener(private val activity: SetGestureUnlockActivity) : LockScreenViewGroup.PatternListener {
    override fun onPatternStart() {
    }

    override fun onPatternComplete(pattern: ArrayList<Int>?, ok: Boolean) {
        // A pattern under 4 cells comes as null; the view already shows it as wrong.
        val hash = pattern?.let { PatternHasher.getHashString(it.joinToString("")) } ?: return
        val lockView = activity.binding.lockView as LockScreenViewGroup
        if (activity.gesturePassword.isEmpty()) {
            activity.gesturePassword = hash
            (activity.binding.firstView as TextView).text = "请再次绘制手势密码"
        } else if (activity.gesturePassword == hash) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("gesture_unlock_password", hash))
            activity.finish()
            return
        } else {
            ToastUtils.showToast(activity, "两次绘制不一致，请重新绘制")
            activity.gesturePassword = ""
            (activity.binding.firstView as TextView).text = "请绘制手势密码"
        }
        lockView.reset()
    }

    override fun onResult(right: Boolean, tooShort: Boolean) {
    }
}
