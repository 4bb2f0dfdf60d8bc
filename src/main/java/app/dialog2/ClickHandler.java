/*
 * Handles taps for two dialogs, chosen by kind. Kind 0 only dismisses its owner. Every other kind
 * runs the confirm step of a sticker card dialog: it checks the photo list, builds a card from the
 * title field and the photos, attaches the card to the dialog's sticker, reports the sticker
 * through onSelect and closes the dialog.
 */
package app.dialog2;

import android.view.View;

import app.flags.ReminderToasts;

import app.scrap5.StickerCardDialog;

import app.ui.binding.StickerCardBinding;

import club.ui.ScrapUtil;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.scrap.bean.CardBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final Fragment owner;

  public ClickHandler(Fragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0:
        ((DialogFragment) this.owner).dismiss();
        return;
      default:
        StickerCardDialog dialog = (StickerCardDialog) this.owner;
        // An empty photo list only shows a toast, and the dialog stays open.
        if (dialog.getAdapter().getItems().isEmpty()) {
          ReminderToasts.showShortToast(R.string.plz_add_card_photo);
        } else {
          StickerBean bean = dialog.sticker;
          // With no sticker nothing happens, not even a dismiss.
          if (bean != null) {
            StickerCardBinding binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            String name = ScrapUtil.getTrimmedText(binding.titleEdit);
            // A blank or whitespace-only title falls back to the none string resource.
            if (name.length() == 0) {
              name = dialog.getString(R.string.none);
            }
            bean.setCard(
                new CardBean(
                    "",
                    "",
                    0.0,
                    0.0,
                    false,
                    name,
                    dialog.getAdapter().getItems(),
                    0L));
            // onSelect runs before dismiss. A null callback is skipped, but the dialog still
            // closes.
            Function1 onSelect = dialog.onSelect;
            if (onSelect != null) {
              onSelect.invoke(bean);
            }
            dialog.dismiss();
          }
        }
        return;
    }
  }
}
