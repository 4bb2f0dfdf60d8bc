/*
 * Watches the cash red packet amount field. On every text change it converts the typed yuan string
 * to cents, stores that on the activity, revalidates sending, and writes the value back as a
 * two-decimal display string. Empty input counts as zero.
 */
package app.message

import android.text.Editable
import android.text.TextWatcher
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity

class AmountTextWatcher2 constructor(private val activity: SendCashRedPacketActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            val text = s.toString()
            // Amount in cents, parsed from the yuan value typed by the user
            val amount = if (text.isEmpty()) {
                0L
            } else {
                val dotIndex = text.indexOf(".")
                if (dotIndex == -1) {
                    text.toInt() * 100L
                } else {
                    val integerPart = text.substring(0, dotIndex).ifEmpty { "0" }
                    if (dotIndex == text.length - 1) {
                        integerPart.toInt() * 100L
                    } else {
                        val fractionPart = text.substring(dotIndex + 1)
                        // One fraction digit means tenths, so "12.5" gives 1200 + 5*10 = 1250. Two
                        // digits are taken as cents, so ".05" gives 0 + 5 = 5.
                        if (fractionPart.length == 1) integerPart.toInt() * 100L + fractionPart.toInt() * 10L else integerPart.toInt() * 100L + fractionPart.toInt()
                    }
                }
            }
            activity.amount = amount
            // Runs after the amount is stored, so validation sees the new value.
            SendCashRedPacketActivity.validateSend(activity)
            val displayAmount = StringBuilder(activity.amount.toString()).run {
                // Pads short cent values: 5 shows as 0.05, 50 as 0.50, and 1250 as 12.50.
                when (length) {
                    1 -> "0.0$this"
                    2 -> "0.$this"
                    else -> "${substring(0, length - 2)}.${substring(length - 2)}"
                }
            }
            activity.mBinding.amountText.text = displayAmount
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
