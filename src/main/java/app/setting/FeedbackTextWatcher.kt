/*
 * Enables the feedback screen's submit button only while its content input holds text, rechecking
 * on every text change; the before and after callbacks do nothing.
 */
package app.setting

import android.text.Editable
import android.text.TextWatcher
import com.zhy.qianyan.ui.setting.FeedbackActivity

class FeedbackTextWatcher(val activity: FeedbackActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the activity's content input instead of s, so deleting the last character disables
        // submit.
        if (activity.mBinding.contentInput.text.toString().isEmpty()) {
            activity.mBinding.submitButton.isEnabled = false
        } else {
            activity.mBinding.submitButton.isEnabled = true
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
