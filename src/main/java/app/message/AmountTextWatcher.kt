/*
 * Keeps the activity's count in step with the text typed into the amount field, and asks the
 * activity to recheck whether sending is allowed after each change.
 */
package app.message

import app.util.EditTextUtils
import android.text.Editable
import android.text.TextWatcher
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity

class AmountTextWatcher(private val activity: SendCashRedPacketActivity) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        text?.let {
            // An empty field is stored as a count of zero, so the send check sees no amount.
            if(it.isEmpty()) {
                activity.count = 0
                SendCashRedPacketActivity.validateSend(activity)
            } else {
                var parsedCount = it.toString().toInt()
                // A count of zero is replaced by the minimum of one
                if(parsedCount == 0) {
                    // Writes "1" into the count input so it shows the value actually stored:
                    // typing 0 leaves count at 1.
                    EditTextUtils.setText(activity.mBinding.countInput, "1")
                    parsedCount = 1
                }
                activity.count = parsedCount
                SendCashRedPacketActivity.validateSend(activity)
            }
        }
    }
}
