/*
 * Click handler for two screens. Kind 0 asks a ScrapBrushToolsView's callback to reset, which is
 * skipped if the callback is null. Any other kind opens the gift dialog for a UserProfileDialog's
 * user and closes the profile dialog.
 */
package app.scrap;

import android.view.View;

import app.chat.sticker.UserProfileDialog;
import app.gift.GiftType;
import app.gift.GiveGiftOrVipDialogFragment;

import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;

public final class ScrapToolsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScrapToolsClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ScrapBrushPanelCallback scrapBrushPanelCallback = ((ScrapBrushToolsView) this.target).callback;
            if (scrapBrushPanelCallback != null) {
                scrapBrushPanelCallback.onReset();
            }
        } else {
            GiftType giftType = GiftType.USERINFO_CARD;
            UserProfileDialog profileDialog = (UserProfileDialog) this.target;
            // The gift dialog is shown through the parent fragment manager, so it stays open after
            // the profile dialog is dismissed on the next line.
            GiveGiftOrVipDialogFragment.Companion.newInstance(giftType, profileDialog.getUserId(), "", 0, null)
                    .show(profileDialog.getParentFragmentManager(), "SendGiftDialogFragment");
            profileDialog.dismiss();
        }
    }
}
