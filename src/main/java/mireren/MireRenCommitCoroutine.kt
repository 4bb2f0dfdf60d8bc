/*
 * Starts a VIP purchase for a price item and a day count once an account is present. If the
 * discount check is on and the user's hint flag is not yet set, it first shows an alert with the
 * discount number colored. The alert's positive button saves its flags and charges the discounted
 * price, while its negative button only saves the flags. Otherwise it charges at once, applying
 * the discount only when the check is on.
 */
package mireren

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import app.device.DeviceIdProvider
import app.dialog2.AlertDialogBuilder
import kotlinx.coroutines.launch
import app.signing.RequestSigner
import app.util.CurrencyFormatter

fun MireRenDialogFragment.commit(item: VipPrice, day: Int) {
    lifecycleScope.launch {
        // With no current account the coroutine ends and no charge is made.
        val state = RequestSigner.currentAccount ?: return@launch
        val uid = state.userId
        if (_b!!.discountCheck.isChecked) {
            if (!flagStore.accountCandyHint(uid)) {
                val check = flagStore.accountCandyCheckState(uid)
                val string = String.format(
                    getString(R.string.msg_account_candy_alert),
                    item.discountNumber
                )
                val span = SpannableStringBuilder(string)
                // Colors the first place where the number's text appears in the formatted message.
                val start = string.indexOf(item.discountNumber.toString())
                val end = start + item.discountNumber.toString().length
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.dark99FACE9D_light99F0BE57
                        )
                    ),
                    start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val dialog = AlertDialogBuilder(requireActivity())
                dialog.setState(check)
                dialog.setMessage(span)
                dialog.setPositiveListener {
                    // Flag saving runs in its own coroutine, so the charge below does not wait for
                    // it.
                    lifecycleScope.launch { applyVipPayResult(dialog, uid) }
                    getViewModel()
                        .chargeVipPayCoroutine(
                            day,
                            (item.price - item.discountPrice) * 100,
                            item.discountNumber,
                            CurrencyFormatter.format(item.type, "com.zhy.qianyan_vip"),
                            item.content,
                            DeviceIdProvider.getDeviceId(requireContext())
                        )
                }
                dialog.setNegativeListener {
                    lifecycleScope.launch { applyVipPayResultAlt(dialog, uid) }
                }
                dialog.show()
                return@launch
            }
        }
        // Amounts are sent times 100: price 30 with discountPrice 5 sends 2500 and the discount
        // number when the check is on, and 3000 with 0 when it is off.
        val bill = if (_b!!.discountCheck.isChecked) {
            item.price - item.discountPrice
        } else {
            item.price
        }
        getViewModel()
            .chargeVipPayCoroutine(
                day,
                bill * 100,
                if (_b!!.discountCheck.isChecked) item.discountNumber else 0,
                CurrencyFormatter.format(item.type, "com.zhy.qianyan_vip"),
                item.content,
                DeviceIdProvider.getDeviceId(requireContext())
            )
    }
}
