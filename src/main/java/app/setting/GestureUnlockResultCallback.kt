/*
 * Handles the result of the gesture-unlock screen opened from PrivacyActivity. A non-blank
 * password returned with RESULT_OK runs the agree-flag step and then stores the password in the
 * flag DataStore, both on IO. After that the switch is turned on and AppContext is updated.
 */
package app.setting

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback
import app.toast.ToastUtils
import androidx.datastore.preferences.core.edit
import app.di.AppContext
import app.flags.AgreeFlagSync
import app.flags.FlagStore
import com.zhy.qianyan.ui.setting.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GestureUnlockResultCallback(val activity: PrivacyActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val password = data.getStringExtra("gesture_unlock_password")
            if (!password.isNullOrBlank()) {
                // Waits until the activity is at least CREATED; the view and AppContext updates
                // below run only after both IO steps have finished.
                activity.lifecycleScope.launchWhenCreated {
                    withContext(Dispatchers.IO, AgreeFlagSync(activity.flagUtils, true))
                    withContext(Dispatchers.IO) {
                        activity.flagUtils.dataStore.edit { it[FlagStore.gestureUnlockPasswordKey] = password }
                    }
                    activity.mBinding.fifthItem.setState(true)
                    AppContext.initialized = true
                    AppContext.currentKey = password
                }
            } else {
                // A blank or missing password shows a resource-string toast and stores nothing; a
                // cancelled result or null data does nothing at all.
                ToastUtils.showToast(activity, 2131952704)
            }
        }
    }
}
