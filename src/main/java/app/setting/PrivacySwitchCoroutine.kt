/*
 * Reads the gesture-unlock switch from flagUtils on the IO dispatcher, then shows it on the
 * privacy screen's fifth item.
 */
package app.setting

import app.flags.getGestureUnlockSwitch
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivacyActivity.privacySwitch() {
    val flagUtils = flagUtils
    val res = withContext(Dispatchers.IO) {
        flagUtils.getGestureUnlockSwitch()
    }
    // Runs after withContext returns, back on the caller's dispatcher, so the view is not touched
    // from the IO thread.
    mBinding.fifthItem.setState(res)
}
