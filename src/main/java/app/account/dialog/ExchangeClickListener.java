/*
 * Click handler that raises an ExchangeDialog's selected count by one, up to the bag item's num,
 * and writes the new value into the binding's countText.
 */
package app.account.dialog;

import app.ui.binding.BagDialogBinding;

import android.view.View;

import com.zhy.qianyan.core.data.model.BagInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeClickListener implements View.OnClickListener {
    public final ExchangeDialog dialog;
    public final BagInfo bagInfo;

    public ExchangeClickListener(ExchangeDialog exchangeDialog, BagInfo bagInfo) {
        this.dialog = exchangeDialog;
        this.bagInfo = bagInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExchangeDialog exchangeDialog = this.dialog;
        // The count moves only while it differs from num: with num 3, count 2 becomes 3 and "3" is
        // shown, and later clicks change nothing.
        if (exchangeDialog.count != this.bagInfo.getNum()) {
            exchangeDialog.count++;
            BagDialogBinding bagDialogBinding = exchangeDialog.binding;
            Intrinsics.checkNotNull(bagDialogBinding);
            bagDialogBinding.countText.setText(String.valueOf(exchangeDialog.count));
        }
    }
}
