/*
 * Click listener chosen by kind. Kind 0 flips the checkbox in an alert dialog's layout, and kind 1
 * does nothing. Any other kind saves a date card: it writes the picked date into the sticker's
 * card, hands the sticker to the dialog's callback and closes the dialog.
 */
package app.dialog2;

import android.view.View;
import android.widget.CompoundButton;

import app.scrap5.ScrapDateCardDialogFragment;
import app.ui.binding.DateCardBinding;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.zhy.qianyan.view.scrap.bean.CardBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StickerActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CompoundButton checkBox = ((AlertDialogBuilder) target).binding.checkBox;
                // Flipping from the current state means every click toggles the box, whichever
                // view was tapped.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 1:
                // The picture library's own click, which its view handles itself; the app builds no listener of this kind.
                return;
            default: {
                ScrapDateCardDialogFragment dialog = (ScrapDateCardDialogFragment) target;
                StickerBean stickerBean = dialog.getSticker();
                // With no sticker, no date is saved and no callback runs, but the dialog still
                // closes.
                if (stickerBean != null) {
                    CardBean card = stickerBean.getCard();
                    DateCardBinding datePickerBinding = dialog.getBinding();
                    Intrinsics.checkNotNull(datePickerBinding);
                    // The picker's value is written before the callback runs, so the callback
                    // receives the updated card.
                    card.setDate(datePickerBinding.datePicker.getDate().getTime());
                    Function1 callback = dialog.getCallback();
                    // The callback is optional; when it is null, the sticker is simply not passed
                    // on.
                    if (callback != null) {
                        callback.invoke(stickerBean);
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
