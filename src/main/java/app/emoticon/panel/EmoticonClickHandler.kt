/*
 * Handles taps on cells of the user's own sticker list, choosing the action from the item's
 * fields. A type-1 item checks the current account. When its vip is 0, a confirm dialog leads
 * either to the payment route or to an image picker. Any other account goes to a permission
 * request. Items with status 0 ignore taps. All other items toggle selection in edit mode or,
 * outside it, are sent through the picker dialog stored as the fragment's data-source payload.
 * Selection state lives in the fragment's selectedIds and is pushed to the paging list as an Edit
 * event.
 */
package app.emoticon.panel

import android.content.Intent
import android.view.View
import app.signing.RequestSigner
import app.chat.sticker.StickerPickerDialog
import app.dialog2.AlertDialogBuilder
import app.flags.PermissionRequester
import app.mine.MinePermissionCallback
import app.paging2.PagingDataWrapper
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Emoticon

class EmoticonClickHandler(private val fragment: MineStickersFragment) : (View, Int, Emoticon) -> Unit {
    override operator fun invoke(view: View, position: Int, item: Emoticon) {
        if (item.type == 1) {
            val vip = RequestSigner.currentAccount
            // A null account fails this check, because null == 0 is false, so it skips the dialog
            // and takes the permission branch below.
            if (vip?.vip == 0) {
                AlertDialogBuilder(fragment.requireContext()).apply {
                    setMessage(context.getString(R.string.text_vip_upload))
                    setPositiveText(R.string.button_sure)
                    setNegativeText(R.string.text_cancel)
                    // VIP is read again when the button is pressed, so a change after the dialog
                    // opened is seen. Here a null account counts as 0 and leads to payment.
                    this.positiveListener = {
                        if ((RequestSigner.currentAccount?.vip ?: 0) == 0) {
                            DRouter.build("qianyan://app/app/payment?productIds=3&source=upload_sticker&unlockCategory=1&position=sticker_upload_expire")
                                .putExtra("productId", "3")
                                .putExtra("unlockCategory", 1)
                                .start(fragment.requireActivity(), null)
                        } else {
                            // Any throwable from starting the picker is caught and dropped, so the
                            // tap then does nothing.
                            try {
                                fragment.startActivity(Intent(Intent.ACTION_GET_CONTENT).apply {
                                    type = "image/*"
                                })
                            } catch (throwable: Throwable) {
                            }
                        }
                    }
                    show()
                }
            } else {
                // Reached for any type-1 tap where the account is not a vip 0 account, including a
                // null account.
                PermissionRequester.requestPermissions(
                    fragment.requireActivity(),
                    1,
                    false,
                    false,
                    MinePermissionCallback(1, fragment)
                )
            }
        } else if (item.status == 0) {
            // Checked before edit mode, so a status-0 item can be neither selected nor sent.
            return
        } else {
            if (fragment.editMode) {
                // 1. 复制一份并切换选中状态
                val updatedItem = item.copy().also { it.isSelected = !item.isSelected }

                // 2. 更新选中集合
                if (updatedItem.isSelected) {
                    fragment.selectedIds.add(updatedItem.id)
                } else {
                    fragment.selectedIds.remove(updatedItem.id)
                }
                // 3. 通知分页数据该项已变化
                fragment.viewModel.stickerList?.onViewEvent(
                    PagingDataWrapper.PagingViewEvent.Edit(updatedItem)
                )
                fragment.updateTitle()
            } else {
                // With a null dataSource nothing is sent. The payload is cast to
                // StickerPickerDialog without a check.
                fragment.dataSource?.let {
                    (it.payload as StickerPickerDialog).sendSticker(item)
                }
            }
        }
    }
}
