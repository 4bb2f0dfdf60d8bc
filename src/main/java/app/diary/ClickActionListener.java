/*
 * Click handler whose kind picks one of four actions on its target. It can open a dialog from the
 * diary editor, dismiss a PromptDialog, choose the first payment option in a VipPurchaseFragment,
 * or dismiss a GoodLuckNoticeDialogFragment. The target passed to the constructor must be the type
 * that its kind casts to.
 */
package app.diary;

import android.view.View;

import app.dialog.PromptDialog;
import app.dialog.personal.GoodLuckNoticeDialogFragment;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.gift.VipPurchaseFragment;
import app.ui.binding.VipPurchaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // Clears the pending selection and sets mode 0 before the dialog opens, so the
                // editor sits in a neutral state underneath it; the dialog goes on the child
                // fragment manager under a fixed tag.
                editDiaryFragment.getViewModel().setPendingSelect(false);
                editDiaryFragment.selectMode(0);
                new AddTalkToDiaryDialogFragment().show(editDiaryFragment.getChildFragmentManager(), "AddTalkToDiaryDialogFragment");
                return;
            case 1:
                PromptDialog promptDialog = (PromptDialog) this.target;
                promptDialog.getConfirmCallback().getClass();
                promptDialog.dismiss();
                return;
            case 2:
                VipPurchaseFragment vipPurchaseFragment = (VipPurchaseFragment) this.target;
                // The event is reported before any checkbox changes.
                vipPurchaseFragment.reportGiveGiftEvent("vip-选择支付方式");
                VipPurchaseBinding vipPurchaseBinding = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(vipPurchaseBinding);
                // The three checkboxes act as one choice: this one is checked and the other two
                // are cleared. Each getBinding result is checked for null, so a click after the
                // binding is gone throws NullPointerException.
                vipPurchaseBinding.cbWxPayCheckbox.setChecked(true);
                VipPurchaseBinding vipPurchaseBinding2 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(vipPurchaseBinding2);
                vipPurchaseBinding2.cbAliPayCheckbox.setChecked(false);
                VipPurchaseBinding vipPurchaseBinding3 = vipPurchaseFragment.getBinding();
                Intrinsics.checkNotNull(vipPurchaseBinding3);
                vipPurchaseBinding3.cbHuaweiPayCheckbox.setChecked(false);
                // Runs only after the checkbox state is settled.
                vipPurchaseFragment.selectRecommendedPrice();
                return;
            // Kinds 3 and above dismiss the notice dialog.
            default:
                ((GoodLuckNoticeDialogFragment) this.target).dismiss();
                return;
        }
    }
}
