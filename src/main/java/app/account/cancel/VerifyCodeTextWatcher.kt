/*
 * Enables the verification screen's submit button only while the watched field holds exactly six
 * characters, writing straight to the activity's binding on every change.
 */
package app.account.cancel

import android.text.Editable
import android.text.TextWatcher

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity

class VerifyCodeTextWatcher(private val activity: AccountCancellationVerifyActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the length is checked, not the content: "12ab5x" enables the button, while five or
        // seven characters or null text disable it.
        val enabled = s != null && s.length == 6
        activity.mBinding.submitButton.isEnabled = enabled
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
