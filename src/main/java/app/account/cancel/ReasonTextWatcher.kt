/*
 * Every text change in the watched field calls back into the activity's updateSubmitEnabled, so
 * the submit state is refreshed on each keystroke; the before and after hooks do nothing.
 */
package app.account.cancel

import android.text.Editable
import android.text.TextWatcher

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity

class ReasonTextWatcher(private val activity: AccountCancellationReasonActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.updateSubmitEnabled()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
