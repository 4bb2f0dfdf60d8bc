/*
 * Tap callback for the uploaded sticker grid. A type 1 tile starts an action instead of being
 * sent: an upgrade prompt for a logged-in user whose vip is 0, otherwise a permission request. Any
 * other sticker is sent through the helper's StickerPickerDialog, and the action popup is then
 * hidden.
 */
package app.emoticon.panel;

import android.view.View;
import app.chat.sticker.ProfileSnapshot;
import app.chat.sticker.StickerPickerDialog;
import app.dialog2.ActivityActionSupplier;
import app.dialog2.AlertDialogBuilder;
import app.flags.PermissionRequester;
import app.mine.MinePermissionCallback;
import app.signing.DensityUtils;
import app.signing.RequestSigner;
import app.ui.binding.PkAlertBinding;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;


import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Emoticon;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class EmoticonTapHandler implements Function3 {
    public final UploadStickersFragment host;

    public EmoticonTapHandler(UploadStickersFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object view, Object position, Object item) {
        UploadStickersFragment fragment = this.host;
        Emoticon emoticon = (Emoticon) item;
        if (emoticon.getType() == 1) {
            AccountEntity account = RequestSigner.currentAccount;
            // Logged-in users without VIP get an upgrade prompt instead
            if (account != null && account.getVip() == 0) {
                Context ctx = fragment.requireContext();
                AlertDialogBuilder builder = new AlertDialogBuilder(ctx);
                String message = builder.getContext().getString(2131952825);
                builder.setMessage(DensityUtils.createHighlightSpan(2, 5, message, ""));
                builder.setCancelable(true);
                builder.setNegativeText(2131952786);
                builder.setPositiveText(2131951803);
                // Only the positive button gets an action here: an ActivityActionSupplier of kind
                // 1 bound to this fragment.
                builder.positiveListener = new ActivityActionSupplier(1, fragment);
                builder.show();
            } else {
                FragmentActivity activity = fragment.requireActivity();
                // The request's outcome is handled by a MinePermissionCallback of kind 2 bound to
                // this fragment.
                PermissionRequester.INSTANCE.requestPermissions(activity, 1, false, false, new MinePermissionCallback(2, fragment));
            }
        } else {
            ProfileSnapshot helper = fragment.getStickerAdapterHelper();
            // With no helper, the tap neither sends nor hides anything.
            if (helper != null) {
                StickerPickerDialog dialog = helper.getHolder();
                dialog.sendSticker(emoticon);
                PkAlertBinding binding = dialog.binding;
                binding.alertLayout.setVisibility(View.GONE);
            }
        }

        return Unit.INSTANCE;
    }
}
