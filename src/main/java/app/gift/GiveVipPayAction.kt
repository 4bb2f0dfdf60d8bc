/*
 * Pays for a VIP gift to the given users and reports the order to the fragment's view model, but
 * only when the payment succeeds. The pay type selects a channel code, and the order data is fixed
 * when the object is constructed.
 */
package app.gift

import app.flags.PayResultHandler
import mireren.CheckGiveMireRenData

class GiveVipPayAction(
    private val payType: Int,
    private val giftName: String,
    private val quantity: Int,
    private val price: Int,
    private val userIds: String,
    private val fragment: VipPurchaseFragment
) {

    // Maps the selected pay type to the payment channel code
    private val payMethod: Int = when (payType) {
        // For example, payType 0 gives channel 1, payType 1 gives channel 3, and any other value,
        // including a negative one, gives 2.
        0 -> 1
        1 -> 3
        else -> 2
    }

    private val chargeData = CheckGiveMireRenData(giftName, payType, quantity, price)

    /**
     * Suspends until the payment finishes. requireActivity throws if the fragment is no longer
     * attached, and a failed payment leaves the view model untouched.
     */
    suspend fun invoke() {
        val success = PayResultHandler.pay(payMethod, userIds, fragment.requireActivity())
        if (success) {
            fragment.viewModel.vipRedPacketOrderComplete(chargeData)
        }
    }
}
