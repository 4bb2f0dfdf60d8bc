/*
 * Turns emitted values into UI changes on a friend list or a VIP purchase screen. On the VIP path
 * each event field of the model is checked and consumed on its own, so one model can drive several
 * handlers in a row. Loading is shown from showProgress and hidden by the order, charge error,
 * completion and popup handlers. Successful gifts end by closing a parent
 * GiveGiftOrVipDialogFragment when there is one.
 */
package app.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.VipPrice
import com.zhy.qianyan.ui.message.FriendListFragment
import app.gift.VipPurchaseFragment
import app.gift.GiveGiftOrVipDialogFragment
import app.dialog2.AlertDialogBuilder
import app.belnelia.GiveVipAction
import app.paging2.PermissionFragment
import app.gift.GiveVipPayAction
import mireren.MireRenUiModel
import mireren.CheckGiveMireRenData
import mireren.VipRedPacketOrderData
import app.toast.showToast
import kotlinx.coroutines.launch

/**
 * One observer serves two fragments, chosen by type. With 0, paging data goes to a
 * FriendListFragment. Any other type renders a MireRenUiModel on a VipPurchaseFragment. A wrong
 * pairing fails the casts.
 */
class VipStateObserver(private val permissionFragment: PermissionFragment, private val type: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // The bare cast smart-casts permissionFragment so its adapter can be reached. The
                // paging data is tied to the view lifecycle.
                permissionFragment as FriendListFragment
                permissionFragment.adapter.submitData(permissionFragment.viewLifecycleOwner.lifecycle, p1 as PagingData<User>)
            }

            else ->{
                val uiState = p1 as MireRenUiModel?
                if (uiState == null) return Unit
                val fragment = permissionFragment as VipPurchaseFragment
                if (uiState.showProgress) fragment.showActivityLoading()
                val priceEvent = uiState.data
                // Checking hasBeenHandled first skips events already marked handled if the same
                // model is delivered a second time.
                if (priceEvent != null && !priceEvent.hasBeenHandled) {
                    (priceEvent.getContentIfNotHandled() as List<VipPrice>?)?.let {
                        fragment.binding.loadingProgress.visibility = View.GONE
                        fragment.binding.flLoginFormLayout.visibility = View.VISIBLE
                        // Picks the price flagged recommend == 1. If none is flagged, the first
                        // price is flagged and used, so [a(0), b(0)] selects a and sets its
                        // recommend to 1 in the list itself before the adapter receives it.
                        var price = it.find { p -> p.recommend == 1 }
                        if (price == null) {
                            price = it.first().apply { recommend = 1 }
                        }
                        //布局
                        fragment.updatePriceView(price)
                        //适配器
                        with(fragment.adapter) {
                            // The adapter's list is replaced as a whole and fully redrawn.
                            prices.clear()
                            prices.addAll(it)
                            notifyDataSetChanged()
                        }
                    }
                }
                val errorEvent = uiState.error
                if (errorEvent != null && !errorEvent.hasBeenHandled) {
                    (errorEvent.getContentIfNotHandled() as String?)?.let {
                        fragment.binding.loadingProgress.visibility = View.GONE
                        // The error view's listener retries through fetchGiftList.
                        fragment.binding.errorView.showWithListener { fragment.fetchGiftList() }
                    }
                }
                val orderEvent = uiState.createVipRedPacketOrderSuccess
                if (orderEvent != null && !orderEvent.hasBeenHandled) {
                    (orderEvent.getContentIfNotHandled() as VipRedPacketOrderData?)?.let {
                        fragment.hideActivityLoading()
                        // A null result leaves only the hidden loading, and nothing else follows.
                        it.response.result?.let { result ->
                            if (result.tpType < 0) {
                                fragment.reportGiveGiftEvent("vip-赠送成功")
                                fragment.showToast("会员赠送成功，-${it.discountNumber}糖豆")
                                val parent = fragment.parentFragment
                                if (parent is GiveGiftOrVipDialogFragment) {
                                    parent.dismiss()
                                }
                            } else {
                                fragment.lifecycleScope.launch {
                                    GiveVipPayAction(
                                        result.tpType,
                                        result.orderCode,
                                        fragment.selectedPayType,
                                        it.discountNumber,
                                        result.prepayJson,
                                        fragment
                                    ).invoke()
                                }
                            }
                        }
                    }
                }
                val chargeErrorEvent = uiState.chargeVipOrderError
                // A charge error only hides loading and shows the text as a toast.
                if (chargeErrorEvent != null && !chargeErrorEvent.hasBeenHandled) {
                    (chargeErrorEvent.getContentIfNotHandled() as String?)?.let {
                        fragment.hideActivityLoading()
                        fragment.showToast(it)
                    }
                }
                val completeEvent = uiState.vipOrderCompleteSuccess
                if (completeEvent != null && !completeEvent.hasBeenHandled) {
                    (completeEvent.getContentIfNotHandled() as Int?)?.let {
                        fragment.hideActivityLoading()
                        // The toast needs a positive amount, but the report and dismissal happen
                        // for any value.
                        if (it > 0) fragment.showToast("会员赠送成功，-${it}糖豆")
                        fragment.reportGiveGiftEvent("vip-赠送成功")
                        val parent = fragment.parentFragment
                        if (parent is GiveGiftOrVipDialogFragment) {
                            parent.dismiss()
                        }
                    }
                }
                val popupEvent = uiState.getPopupSuccess
                if (popupEvent != null && !popupEvent.hasBeenHandled) {
                    (popupEvent.getContentIfNotHandled() as Triple<Int, String, CheckGiveMireRenData>?)?.let {
                        fragment.hideActivityLoading()
                        val (code, message, data) = it
                        // Codes -1 and 1001 open a confirmation dialog whose two buttons both run
                        // GiveVipAction with the returned data, the negative with 1 and the
                        // positive with 0. Any other code shows the server message as a toast.
                        when (code) {
                            -1, 1001 -> {
                                val activity = fragment.requireActivity()
                                val dialog = AlertDialogBuilder(activity)
                                dialog.setMessage(fragment.getString(2131952440))
                                dialog.setCanceledOnTouchOutside(true)
                                dialog.setNegativeText(2131952419)
                                dialog.negativeListener = GiveVipAction(fragment, 1, data)
                                dialog.setPositiveText(2131952439)
                                dialog.positiveListener = GiveVipAction(fragment, 0, data)
                                dialog.show()
                            }

                            else -> fragment.showToast(message)
                        }
                    }
                }
            }
        }
        // Unit is returned on every path to fit Function1<Any?, Any>.
        return Unit
    }
}
