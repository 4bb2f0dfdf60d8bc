package app.setting

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.activityresult.ActivityResultHelper
import app.toast.ToastUtils
import app.config.AppConfig
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GestureUnlockResultCallback(val activity: PrivacyActivity) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are ignored, so the switch and the stored
        // settings stay as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val password = data.getStringExtra("gesture_unlock_password")
            if (!password.isNullOrBlank()) {
                // Both values are written off the main thread before the switch and AppConfig
                // change, so in-memory state never runs ahead of storage.
                activity.lifecycleScope.launchWhenCreated {
                    val enabledStore = activity.settingsStore
                    withContext(Dispatchers.IO) { enabledStore.setGestureUnlockEnabled(true) }
                    val passwordStore = activity.settingsStore
                    withContext(Dispatchers.IO) { passwordStore.setGestureUnlockPassword(password) }
                    activity.mBinding.gestureUnlockSwitch.state = true
                    AppConfig.gestureUnlockEnabled = true
                    AppConfig.gestureUnlockPassword = password
                }
            } else {
                // A missing or blank password enables nothing and only shows a toast.
                ToastUtils.showToast(activity, 2131952704)
            }
        }
    }
}
