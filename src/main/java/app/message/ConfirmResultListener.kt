/*
 * On RESULT_OK from the opened screen, runs AgreeToBeClubManager for the message; any other result
 * code is ignored.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.core.data.model.NotifyMessage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Accepts the request carried by the message once the opened screen returns RESULT_OK.
 */
class ConfirmResultListener(
    private val fragment: NotifyFragment,
    private val message: NotifyMessage
) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Runs in the view model's scope, which outlives the fragment's view.
            fragment.messageViewModel.viewModelScope.launch { AgreeToBeClubManager(fragment.messageViewModel, message)() }
        }
    }
}
