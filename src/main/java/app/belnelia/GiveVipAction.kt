package app.belnelia

import app.gift.VipPurchaseFragment
import mireren.CheckGiveMireRenData

/**
 * A button of the "has the payment finished?" dialog after a given VIP: either answer checks the
 * order again, so kind does not change the action.
 */
class GiveVipAction(
    private val fragment: VipPurchaseFragment,
    private val kind: Int,
    private val data: CheckGiveMireRenData
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.vipRedPacketOrderComplete(data)
    }
}
