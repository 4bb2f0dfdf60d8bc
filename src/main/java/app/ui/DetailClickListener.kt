/*
 * Handles one click in one of three ways, chosen by type. Type 0 calls a callback with 0. Type 1
 * toggles a sticker picker between two modes, keyed off the action label's current text. Any other
 * type finds the gift recipient, payment option and recommended price in a VipPurchaseFragment,
 * then starts the purchase coroutine.
 */
package app.ui

import app.chat.sticker.StickerPickerDialog
import app.emoticon.panel.MineStickersFragment
import app.gift.GiftType
import app.gift.GiveVipCoroutine
import app.gift.VipPurchaseFragment
import app.signing.RequestSigner
import app.toast.ToastUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * target must match type: an (Int) -> Unit for 0, a StickerPickerDialog for 1, a
 * VipPurchaseFragment otherwise; a mismatch throws ClassCastException.
 */
class DetailClickListener(private val type:Int, private val target: Any?): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0->{
                val function = target as (Int) -> Unit
                return function(0)
            }
            1->{
                val stickerPickerDialog=target as StickerPickerDialog
                // True when the label currently shows the first resource string; that click swaps
                // the label and puts the last page, a MineStickersFragment, into edit mode with no
                // selection.
                val isEditMode =  stickerPickerDialog.binding!!.actionText.text == stickerPickerDialog.getString(2131952085)
                val getPage = stickerPickerDialog.pages
                if (isEditMode) {
                    stickerPickerDialog.binding!!.actionText.setText(2131951849)
                    val currentFragment = (getPage.last() as MineStickersFragment)
                    currentFragment.editMode = true
                    currentFragment.selectedIds.clear()
                    // editMode was just set to true, so this branch always makes the edit bar
                    // visible.
                    currentFragment.binding!!.editBar.visibility = if (currentFragment.editMode) View.VISIBLE
                    else View.GONE
                    currentFragment.adapter.selectMode = currentFragment.editMode
                    currentFragment.adapter.notifyDataSetChanged()
                } else {
                    stickerPickerDialog.binding!!.actionText.setText(2131952085)
                    (getPage.last() as MineStickersFragment).exitEditMode()
                }
            }
            else->{
                val vipPurchaseFragment = target as VipPurchaseFragment
                var objId = 0
                var objType = 0
                var type = 0
                // Group targets come from priceListState: "club_12" gives objType 2, objId 12, and
                // "group_34" gives objType 3, objId 34. A remainder that is not a number throws
                // NumberFormatException.
                if (vipPurchaseFragment.pendingState == GiftType.GROUP_CHAT) {
                    objType = 3
                    if ((vipPurchaseFragment.priceListState as String).startsWith("club", false)
                    ) {
                        objId =
                            (vipPurchaseFragment.priceListState as String).replace("club_", "").toInt()
                        objType = 2
                    } else {
                        objId =
                            (vipPurchaseFragment.priceListState as String).replace("group_", "").toInt()
                    }
                } else {
                    // Other targets are users (objType 1) taken from tabState; with no signed-in
                    // account, the id is compared against 0.
                    objType = 1
                    objId = (vipPurchaseFragment.tabState as Number).toInt()
                    if (objId == (RequestSigner.currentAccount?.userId ?: 0)) {
                        ToastUtils.showToast(vipPurchaseFragment, "不能给自己送礼物!")
                        return
                    }
                    vipPurchaseFragment.reportGiveGiftEvent("vip-赠送")
                }
                // The checkboxes are checked in order and the first checked one sets the payment
                // type (0, 1 or 4); with none checked, type is -1.
                if (vipPurchaseFragment.binding.cbWxPayCheckbox.isChecked) {
                    type = 0
                } else if (vipPurchaseFragment.binding.cbAliPayCheckbox.isChecked) {
                    type = 1
                } else if (vipPurchaseFragment.binding.cbHuaweiPayCheckbox.isChecked) {
                    type = 4
                } else {
                    type = -1
                }
                // Only the first price marked recommend == 1 is bought; if none is marked, nothing
                // is launched.
                for (timApiBeanObj in vipPurchaseFragment.adapter.prices) {
                    if (timApiBeanObj.recommend == 1) {
                        var key = ""
                        // Types 100, 400 and 500 each map to a product key; any other type leaves
                        // key at its initial value.
                        when (timApiBeanObj.type) {
                            100 -> key = "com.zhy.qianyan_give_vip1"
                            400 -> key = "com.zhy.qianyan_give_vip12"
                            500 -> key = "com.zhy.qianyan_give_vip3"
                        }
                        // Launched in the fragment's lifecycleScope, so the purchase is cancelled
                        // when that lifecycle is destroyed.
                        vipPurchaseFragment.lifecycleScope.launch {
                            GiveVipCoroutine(
                                vipPurchaseFragment,
                                timApiBeanObj,
                                key,
                                type,
                                objType,
                                objId
                            ).invokeSuspend()
                        }
                        break
                    }
                }
            }
        }
    }
}
