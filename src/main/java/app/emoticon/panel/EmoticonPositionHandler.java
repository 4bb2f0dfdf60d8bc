/*
 * Long-press style callback for the uploaded sticker grid. For a sticker that came from another
 * user and is not of type 1, it shows the dialog's alert popup beside the pressed view. The
 * popup's background and offset are chosen by the view's column, and its retry and report buttons
 * are bound to that sticker's id. It reports the event as handled on every path.
 */
package app.emoticon.panel;

import app.chat.sticker.ProfileSnapshot;
import app.chat.sticker.ReportClickListener;
import app.chat.sticker.RetryClickListener;
import app.chat.sticker.StickerPickerDialog;
import app.signing.RequestSigner;
import app.ui.binding.PkAlertBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;


import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Emoticon;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function3;

public final class EmoticonPositionHandler implements Function3 {
    public final UploadStickersFragment host;

    public EmoticonPositionHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object viewArg, Object position, Object item) {
        UploadStickersFragment fragment = this.host;
        View view = (View) viewArg;
        Emoticon emoticon = (Emoticon) item;
        // With no current account, userId is 0, so any sticker whose source id is not 0 counts as
        // another user's.
        AccountEntity account = RequestSigner.currentAccount;
        int userId;
        if (account != null) {
            userId = account.getUserId();
        } else {
            userId = 0;
        }

        // Only stickers from other users (and not of type 1) get the action popup
        if (emoticon.getSourceId() != userId && emoticon.getType() != 1) {
            view.getLocationInWindow(new int[2]);
            ProfileSnapshot helper = fragment.getStickerAdapterHelper();
            if (helper != null) {
                int id = emoticon.getId();
                // Placement uses the view's left and top within its parent, with the view's width
                // treated as the column size.
                int left = view.getLeft();
                int top = view.getTop();
                int width = view.getWidth();
                StickerPickerDialog dialog = helper.getHolder();
                PkAlertBinding binding = dialog.binding;
                binding.alertLayout.setVisibility(View.VISIBLE);
                // New WRAP_CONTENT params replace whatever layout params the popup had from an
                // earlier press.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The fragment from the helper supplies the context for the drawables;
                // requireContext throws if that fragment is no longer attached.
                UploadStickersFragment config = helper.getConfig();
                Drawable drawable;
                PkAlertBinding alertBinding;
                // Pick the popup background and offset by the item's column
                if (left < width) {
                    alertBinding = dialog.binding;
                    drawable = ContextCompat.getDrawable(config.requireContext(), 2131689519);
                    alertBinding.alertLayout.setBackground(drawable);
                    params.leftMargin = left;
                    params.topMargin = top + 20;
                } else if (left > width * 3) {
                    alertBinding = dialog.binding;
                    drawable = ContextCompat.getDrawable(config.requireContext(), 2131689521);
                    alertBinding.alertLayout.setBackground(drawable);
                    params.leftMargin = left - 100;
                    params.topMargin = top + 20;
                } else {
                    alertBinding = dialog.binding;
                    drawable = ContextCompat.getDrawable(config.requireContext(), 2131689520);
                    alertBinding.alertLayout.setBackground(drawable);
                    params.leftMargin = left - 60;
                    params.topMargin = top + 20;
                }

                PkAlertBinding layoutBinding = dialog.binding;
                layoutBinding.alertLayout.setLayoutParams(params);
                alertBinding = dialog.binding;
                // Both listeners are replaced on every press, so the buttons always act on the id
                // of the last sticker shown.
                RetryClickListener retryListener = new RetryClickListener(dialog, id);
                alertBinding.retryButton.setOnClickListener(retryListener);
                PkAlertBinding reportBinding = dialog.binding;
                ReportClickListener reportListener = new ReportClickListener(dialog, id, config);
                reportBinding.reportButton.setOnClickListener(reportListener);
            }
        }

        // TRUE is returned even when no popup was shown, such as for the user's own stickers, type
        // 1, or a null helper.
        return Boolean.TRUE;
    }
}
