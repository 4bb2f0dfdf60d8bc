/*
 * Toggles gesture unlock based on the stored flag, read off the main thread. When the flag is off,
 * the app routes to the set_gesture_unlock screen and lets GestureUnlockResultCallback handle the
 * outcome. When it is on, the stored flags and password values are cleared, the fifth row is
 * switched off and the in-memory AppContext key state is reset.
 */
package app.setting

import app.di.AppContext
import app.flags.AgreeFlagSync
import app.flags.getGestureUnlockSwitch
import app.flags.saveGestureUnlockPassword
import app.flags.saveGestureUnlockPasswordSha256
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class UpdateGestureUnlockSwitch(
    private val activity: PrivacyActivity
) {

    suspend operator fun invoke() {

        val gestureUnlockSwitch = withContext(Dispatchers.IO) { activity.flagUtils.getGestureUnlockSwitch() }
        // The stored flag, not the row state, decides the branch.
        if(!gestureUnlockSwitch) {
            // 之前不是true，现在要设置图形验证
            val router = DRouter.build("qianyan://app/app/set_gesture_unlock")
            // 通过callback，可以获取回调信息
            router.start(activity, GestureUnlockResultCallback(activity))
        } else {
            // 如果之前是true，表示解除密码验证
            withContext(Dispatchers.IO, AgreeFlagSync(activity.flagUtils, false))
            // Password and hash are cleared one after the other on the IO dispatcher before the UI
            // and AppContext are touched.
            withContext(Dispatchers.IO) { activity.flagUtils.saveGestureUnlockPassword() }
            withContext(Dispatchers.IO) { activity.flagUtils.saveGestureUnlockPasswordSha256("") }
            activity.mBinding.fifthItem.setState(false)
            // Resetting initialized and currentKey drops the in-memory unlock state along with the
            // stored one.
            AppContext.initialized = false
            AppContext.currentKey = ""
        }

    }
}
