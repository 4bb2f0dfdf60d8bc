/*
 * Click listener shared by three screens and chosen by mode. Mode 0 is the edit screen's back
 * button, and mode 1 opens a red packet dialog's detail. Any other mode retries a history list's
 * paging adapter. The target must match the type for its mode, or the cast throws.
 */
package app.scrap2;

import android.view.View;

import app.account3.HistoryListFragment;
import app.chat.sticker.RedPacketDialog;
import app.dialog2.AlertDialogBuilder;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditScrapActivity activity = (EditScrapActivity) this.target;
                // With no edits the activity closes at once and no dialog is shown.
                if (!activity.isModified) {
                    activity.finish();
                } else {
                    // Unsaved changes: ask whether to save or discard before leaving
                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    dialog.setMessage(activity.getString(2131952226));
                    dialog.setPositiveText(2131952418);
                    dialog.setNegativeText(2131952225);
                    // Discard runs ActivityDataLoader and save runs ScrapSaveAction; each of them
                    // passes its own callback that finishes the activity.
                    dialog.negativeListener = new ActivityDataLoader(activity);
                    dialog.positiveListener = new ScrapSaveAction(activity);
                    dialog.show();
                }
                break;
            case 1:
                ((RedPacketDialog) this.target).openDetail();
                break;
            default:
                ((HistoryListFragment) this.target).getPagingAdapter().retry();
                return;
        }
    }

    public ToolbarClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;
    public final Object target;
}
