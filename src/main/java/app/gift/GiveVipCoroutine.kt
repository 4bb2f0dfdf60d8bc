/*
 * Starts a VIP red-packet order from the purchase fragment for the current account, and does
 * nothing when there is no account. When the discount box is checked, the order carries the
 * price's discountNumber as candy; otherwise it carries 0. Before a discounted order, an account
 * without a stored candy hint first sees a dialog stating the candy amount. Confirming saves the
 * hint choices and places the order, while cancelling only saves them. Each ordering path sets the
 * fragment's selectedPayType to the amount times 100 and passes it, with the device id and plan
 * details, to CreateVipRedPacketOrderCoroutine on the view model scope.
 */
package app.gift

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.device.DeviceIdProvider
import app.dialog2.AlertDialogBuilder
import app.flags.FlagStore
import app.signing.RequestSigner
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import kotlinx.coroutines.launch
import mireren.CreateVipRedPacketOrderCoroutine

class GiveVipCoroutine(
    private val fragment: VipPurchaseFragment,
    private val price: VipPrice,
    private val source: String,
    private val quantity: Int,
    private val vipLevel: Int,
    private val duration: Int
) {
    fun invokeSuspend() {
        RequestSigner.currentAccount?.let { account ->
            var discount = fragment.binding.cbVipCheckbox.isChecked
            // Example: with discountNumber 30 and the box checked, candy is 30; with the box
            // unchecked, 0 is sent.
            val candy = if (discount) price.discountNumber else 0
            // The dialog appears only for a discounted order on an account with no stored candy
            // hint, and every other case goes straight to ordering.
            if (discount && !FlagStore.accountCandyHint(account.userId)) {
                val checked = FlagStore.accountCandyCheckState(account.userId)
                val text = String.format(
                    fragment.getString(R.string.candy_will_be_deducted_for_vip_discount),
                    candy
                )
                val vipNumber = SpannableStringBuilder(text)
                // Finds the first place the candy digits occur in the formatted text so that
                // exactly those characters are coloured orange.
                val index = text.indexOf(candy.toString())
                vipNumber.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorOrange
                        )
                    ),
                    index,
                    index + candy.toString().length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val dialog = AlertDialogBuilder(fragment.requireActivity())
                val setUpDialog: (AlertDialogBuilder) -> Unit = { tipDialog ->
                    tipDialog.setMessage(vipNumber)
                    tipDialog.setChecked(checked)
                    tipDialog.setPositiveButton {
                        // Remember the candy hint choice of this account
                        fragment.lifecycleScope.launch {
                            // A ticked box stores the hint flag, which skips this dialog for the
                            // account next time, and the tick state is saved either way.
                            if (tipDialog.isChecked()) {
                                FlagStore.setAccountCandyHint(account.userId)
                            }
                            FlagStore.setAccountCandyCheckState(
                                account.userId,
                                tipDialog.isChecked()
                            )
                        }
                        // This path is always discounted, so the amount is price minus
                        // discountPrice, times 100; for example, price 30 and discountPrice 5 give
                        // 2500.
                        fragment.selectedPayType = (price.price - price.discountPrice) * 100
                        val viewModel = fragment.viewModel
                        val amount = fragment.selectedPayType
                        val deviceId = DeviceIdProvider.getDeviceId(fragment.requireContext())
                        // Launched in the view model's scope rather than the fragment's, so the
                        // order call is not tied to the dialog closing.
                        viewModel.viewModelScope.launch {
                            CreateVipRedPacketOrderCoroutine(
                                viewModel,
                                source,
                                amount,
                                quantity,
                                deviceId,
                                vipLevel,
                                duration,
                                candy
                            )()
                        }
                    }
                    tipDialog.setNegativeButton {
                        // Remember the candy hint choice of this account
                        fragment.lifecycleScope.launch {
                            if (tipDialog.isChecked()) {
                                FlagStore.setAccountCandyHint(account.userId)
                            }
                            FlagStore.setAccountCandyCheckState(
                                account.userId,
                                tipDialog.isChecked()
                            )
                        }
                    }
                }
                setUpDialog(dialog)
                dialog.show()
            } else {
                // Example: price 30 and discountPrice 5 give 2500 when discounted and 3000
                // otherwise.
                fragment.selectedPayType =
                    (if (discount) {
                        price.price - price.discountPrice
                    } else {
                        price.price
                    }) * 100

                val viewModel = fragment.viewModel
                val amount = fragment.selectedPayType
                val deviceId = DeviceIdProvider.getDeviceId(fragment.requireContext())
                viewModel.viewModelScope.launch {
                    CreateVipRedPacketOrderCoroutine(
                        viewModel,
                        source,
                        amount,
                        quantity,
                        deviceId,
                        vipLevel,
                        duration,
                        candy
                    )()
                }
            }
        }
    }
}
